/*
 * Draws a full-width row with two small, faint text labels spaced evenly. A tap on either label
 * passes that label's link string to onLinkClick. The row opens nothing itself.
 */
package com.quarivio.presentation.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarivio.R
import com.quarivio.presentation.theme.whiteTransparent60

/**
 * The terms and privacy links of the paywalls; a tap hands the link's URL to onLinkClick.
 */
@Composable
fun AppLinks(onLinkClick: (String) -> Unit) {
    // Both link strings are read during composition, outside the click lambdas, because
    // stringResource can only be called from a composable context; the lambdas just capture the
    // resolved strings.
    val termsLink = stringResource(R.string.terms_and_conditions_link)
    val privacyLink = stringResource(R.string.privacy_policy_link)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        // Only the label text itself is clickable, not the row's padding.
        Text(
            stringResource(R.string.terms_and_conditions),
            modifier = Modifier.clickable { onLinkClick(termsLink) },
            color = whiteTransparent60,
            fontSize = 12.sp,
        )
        Text(
            stringResource(R.string.privacy_policy),
            modifier = Modifier.clickable { onLinkClick(privacyLink) },
            color = whiteTransparent60,
            fontSize = 12.sp,
        )
    }
}
