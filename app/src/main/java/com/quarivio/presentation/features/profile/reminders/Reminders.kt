/*
 * Reminder settings screen in Compose. Reminders collects the view model's uiState and hands both
 * the state and the view model, as RemindersActions, to the stateless RemindersContent.
 * RemindersContent builds the page from AlarmsLayout and adds two notification switches. Each
 * toggle calls an action, and the updated state comes back through uiState to redraw the switches.
 */
package com.quarivio.presentation.features.profile.reminders

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarivio.R
import com.quarivio.presentation.features.profile.common.AlarmsLayout
import com.quarivio.presentation.features.profile.common.TableRowWithLabel
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.whiteTransparent20

@Composable
fun Reminders(viewModel: RemindersViewModel) {
    // collectAsState recomposes this screen on every new state value, and the delegate unwraps it
    // to a plain RemindersState.
    val uiState by viewModel.uiState.collectAsState()
    // The view model serves as the actions receiver, so it must implement RemindersActions.
    RemindersContent(uiState, viewModel)
}

/**
 * Taking state and actions as separate parameters lets this content run without a view model.
 */
@Composable
internal fun RemindersContent(
    state: RemindersState,
    actions: RemindersActions
) {
    Box(
        modifier = Modifier
            .padding(top = 32.dp)
            .height(560.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The trailing lambda is passed to AlarmsLayout as extra content, after the shared alarm
        // controls configured by the arguments above.
        AlarmsLayout(
            pageTitle = RemindersFeatureComposables.RemindersComposables.remindersTitle,
            timeLabel = R.string.time,
            alarmsOnText = R.string.reminder,
            state,
            actions
        ) {
            Text(
                text = stringResource(id = R.string.notification_types),
                modifier = Modifier
                    .padding(start = 32.dp, top = 16.dp),
                color = whiteTransparent20,
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 2.sp
            )
            // Each Switch only shows state.notifyNewContent or sendDailyQuote, so a tap changes
            // the switch only after the action leads to an updated state.
            TableRowWithLabel(label = R.string.new_content) {
                Switch(
                    checked = state.notifyNewContent,
                    onCheckedChange = actions::notifyOnNewContent
                )
            }
            TableRowWithLabel(label = R.string.daily_quote) {
                Switch(checked = state.sendDailyQuote, onCheckedChange = actions::sendDailyQuote)
            }
            Divider(
                modifier = Modifier.padding(start = 32.dp)
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun RemindersPreview() {
    QuariVioTheme {
    }
}
