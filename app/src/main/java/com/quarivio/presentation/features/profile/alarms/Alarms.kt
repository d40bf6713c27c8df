/*
 * Renders the profile's alarm screen from an alarms view model. Its state and dialog flows are
 * collected into Compose state, and a reload runs once per view model. The shared alarms layout is
 * filled with a navigation bar and an audio row, and taps are routed back through the view model's
 * actions.
 */
package com.quarivio.presentation.features.profile.alarms

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.quarivio.R
import com.quarivio.presentation.features.common.NavigationBar
import com.quarivio.presentation.features.common.dialogs.DeniedPermissionWarningDialog
import com.quarivio.presentation.features.profile.common.AlarmsLayout
import com.quarivio.presentation.features.profile.common.TableRowWithLabel
import com.quarivio.presentation.features.profile.reminders.RemindersViewModel
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.clickableWithoutRipple

@Composable
fun Alarms(
    viewModel: AlarmsViewModel
) {
    val uiState by viewModel.uiState.collectAsState()
    val dialog by viewModel.dialog.collectAsState()

    // Keyed on the view model, so the reload runs when this composable enters composition or the
    // view model instance changes, not on every recomposition.
    LaunchedEffect(viewModel) {
        viewModel.reload(false)
    }

    // The view model is passed as the actions, so it must implement AlarmsActions.
    AlarmsContent(uiState, viewModel)

    // Any non-null dialog value shows the same denied-permission warning, and closing it calls
    // openAlarmsSettings.
    if (dialog != null) {
        DeniedPermissionWarningDialog(
            resId = R.string.denied_alarms_warning,
            onClose = viewModel::openAlarmsSettings
        )
    }
}

/**
 * The alarm screen of the profile; reminders are set from the profile's own sheet.
 */
@Composable
fun AlarmScreen(remindersViewModel: RemindersViewModel, alarmsViewModel: AlarmsViewModel) = Alarms(alarmsViewModel)

@Composable
internal fun AlarmsContent(
    state: AlarmsState,
    actions: AlarmsActions
) {
    val title = stringResource(R.string.alarm)

    AlarmsLayout(
        pageTitle = {
            NavigationBar(
                title = title,
                shadowBg = true,
                colorfulBtn = true,
                onBack = actions::popBackStack
            )
        },
        timeLabel = R.string.alarm_time,
        alarmsOnText = R.string.alarm_on,
        state = state,
        actions = actions
    ) {
        // Passed to the layout as trailing content; tapping anywhere on the row calls selectAudio
        // without a ripple.
        TableRowWithLabel(
            label = R.string.audio,
            modifier = Modifier.clickableWithoutRipple { actions.selectAudio() }
        ) {
            // Falls back to the localized select prompt while no audio is chosen.
            val value = state.audio?.displayTitle ?: stringResource(R.string.select)
            Text(text = value, textAlign = TextAlign.End)
        }
        Divider(modifier = Modifier.padding(start = 32.dp, end = 32.dp))
    }

}

@Preview(showBackground = true)
@Composable
fun AlarmsPreview() {
    QuariVioTheme {

    }
}
