/*
 * Composable gray button that shows the logout string and calls ProfileActions logout when
 * pressed.
 */
package com.quarivio.presentation.features.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.quarivio.R
import com.quarivio.presentation.common.QuarivioGrayButton

class LogoutButtonItem(
    private val actions: ProfileActions,
) {
    @Composable
    operator fun invoke() {
        // Padding comes before fillMaxWidth, so the button spans the width left after 64 dp on
        // each side. The click callback is remembered per actions instance, so recompositions
        // reuse it.
        QuarivioGrayButton(
            onClick = remember(actions) { LogoutAction(actions) },
            modifier = Modifier.padding(start = 64.dp, top = 16.dp, end = 64.dp, bottom = 16.dp).fillMaxWidth(),
            content = { Text(text = stringResource(id = R.string.logout)) },
        )
    }
}
