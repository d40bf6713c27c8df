package com.quarivio.presentation.features.subscribe
