/*
 * Shows a weekly-video paywall inside the shared action sheet, driven by the sheet and uiState
 * flows of a SubscribeViewModel. WeeklyVideoPaywall watches the sheet value and either expands the
 * sheet with a provider whose content is WeeklyVideoPaywallContent or collapses it. The content
 * draws an icon, two centered headings, one PlanCell per plan and the app links, and passes taps
 * to the SubscribeActions it is given. A preview renders the content with the initial state and
 * no-op actions, so no view model is needed.
 */
package com.quarivio.presentation.features.subscribe

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quarivio.R
import com.quarivio.domain.model.SubscriptionPlan
import com.quarivio.presentation.common.ActionSheetProvider
import com.quarivio.presentation.common.AppLinks
import com.quarivio.presentation.common.LocalActionSheetController
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.paywallSheetBackground

@Composable
fun WeeklyVideoPaywall(viewModel: SubscribeViewModel) {
    // Only whether sheet is null matters here; its value is not otherwise read.
    val sheet by viewModel.sheet.collectAsState()
    val state by viewModel.uiState.collectAsState()
    val actionSheetController = LocalActionSheetController.current
    // Keyed on sheet, so the effect relaunches only when sheet changes, not when uiState alone
    // changes.
    LaunchedEffect(sheet) {
        if (sheet != null) {
            actionSheetController.expand(object : ActionSheetProvider {
                // A hide that starts on the controller side is reported to the view model, so its
                // sheet value can go back to null.
                override fun onHideSheet(): Boolean {
                    viewModel.onHideSheet()
                    return true
                }

                @Composable
                override fun SheetContent(columnScope: ColumnScope) {
                    // state is read through its collected State delegate, so the sheet content
                    // picks up new plans without the effect being relaunched.
                    WeeklyVideoPaywallContent(state, viewModel)
                }
            })
        } else {
            // This also runs on the first composition whenever sheet is null at that point.
            actionSheetController.collapse()
        }
    }
}

@Composable
internal fun WeeklyVideoPaywallContent(state: SubscribeState, actions: SubscribeActions) {
    Surface(color = paywallSheetBackground) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(id = R.drawable.weekly_video_paywall_icon),
                contentDescription = null,
                modifier = Modifier.padding(top = 36.dp)
            )
            Text(
                text = stringResource(R.string.did_you_enjoy_weekly_video),
                modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp),
                color = Color.White,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Text(
                text = stringResource(R.string.join_elite_on_video_paywall),
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 44.dp
                ),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )
            // An empty plans list draws no cells, but the links below are still shown.
            state.plans.forEach { info ->
                PlanCell(info, actions::activatePlan)
            }
            // Each link tap is forwarded to openLink with its link string.
            AppLinks(actions::openLink)
        }
    }
}

@Preview
@Composable
private fun WeeklyVideoPaywallPreview() {
    QuariVioTheme {
        // SubscribeState.Initial supplies whatever plans the initial state holds.
        WeeklyVideoPaywallContent(
            SubscribeState.Initial,
            object : SubscribeActions {
                override fun activatePlan(plan: SubscriptionPlan, onSuccess: () -> Unit) {}

                override fun openLink(link: String) {}

                override fun popBackStack() {}
            }
        )
    }
}
