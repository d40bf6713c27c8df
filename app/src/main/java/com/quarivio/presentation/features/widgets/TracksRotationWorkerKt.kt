package com.quarivio.presentation.features.widgets
