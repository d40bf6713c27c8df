package com.quarivio.presentation

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.quarivio.presentation.common.ActionSheetController
import com.quarivio.presentation.common.BackdropController
import com.quarivio.presentation.common.BackdropLayout
import com.quarivio.presentation.features.login.LoginState

/**
 *
 * MainContentLayout is the composable that nests the backdrop layout and the action sheet
 * components and displays the onboarding or actual content of the app if either of them should
 * be shown. It will show the onboarding screen to allow the user to register or log into the app
 * if the user is not logged in. It also shows the exception handler's alert.
 */

@Composable
internal fun MainContentLayout(
    activity: MainActivity,
    backdropController: BackdropController,
    actionSheetController: ActionSheetController,
    navController: MutableState<NavController?>,
    loginState: State<LoginState>
) {
    BackdropLayout(
        backdropController.popupState,
        frontLayerContent = {
            backdropController.PopupContent()
        }
    ) {
        // Reading the controller's state values here recomposes the sheet when its colors,
        // elevation or scrim change. navigationBarsPadding keeps the sheet and content clear of
        // the system navigation bar.
        ModalBottomSheetLayout(
            sheetState = actionSheetController.bottomSheetState,
            sheetShape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
            sheetBackgroundColor = actionSheetController.backgroundColor.value,
            sheetElevation = actionSheetController.elevation.value,
            scrimColor = actionSheetController.scrimColor.value,
            sheetContent = { actionSheetController.ActionSheets(this) },
            modifier = Modifier.navigationBarsPadding()
        ) {
            // isLogged() is nullable; null renders neither screen until the login state is known.
            // The alert below is composed after this branch, so it draws over whichever screen is
            // shown.
            when (loginState.value.isLogged) {
                true -> activity.QuarivioContent(navController)
                false -> activity.Onboarding(navController)
                else -> { /* nothing loaded yet */ }
            }

            // handle uncaught system errors
            activity.exceptionHandler.Alert()
        }
    }
}
