package com.quarivio.presentation

import androidx.compose.runtime.MutableState

/**
 * Bottom bar hidden lambda to be applied to all nav tab controllers for a shared hidden state.
 */
private fun BottomBarHiddenHandler(
    bottomBarHidden: MutableState<Boolean>,
) = { hidden: Boolean -> bottomBarHidden.value = hidden }
