package com.quarivio.data.network
