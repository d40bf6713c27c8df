/*
 * Renders a settings list: a bold heading, the user's name and email, and one tappable row for
 * each special offer variant, with a check mark on the row that equals the given variant. Tapping
 * a row hands its variant to onSelect. The composable keeps no state, so the check moves only when
 * the caller passes a new variant.
 */
package com.quarivio.presentation.features.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quarivio.R
import com.quarivio.domain.config.AB06SpecialOfferVariant
import com.quarivio.domain.model.User
import com.quarivio.presentation.theme.QuariVioTheme

@Composable
fun SecuredSettings(
    variant: AB06SpecialOfferVariant,
    user: User?,
    onSelect: (AB06SpecialOfferVariant) -> Unit,
) {
    Text(
        stringResource(R.string.ab_test),
        modifier = Modifier.padding(start = 16.dp, top = 20.dp, bottom = 20.dp),
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold
    )
    // With a null user both parts print as the text null, giving "null <null>".
    Text(
        "${user?.name} <${user?.email}>",
        modifier = Modifier.padding(start = 16.dp, top = 10.dp, bottom = 10.dp),
        fontSize = 16.sp
    )
    // Rows follow the enum's declaration order, and every entry is listed.
    AB06SpecialOfferVariant.entries.forEach {
        Row(
            modifier = Modifier.clickable { onSelect(it) },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                it.name,
                modifier = Modifier.weight(1f).padding(start = 16.dp, top = 10.dp, bottom = 10.dp),
                fontSize = 16.sp
            )
            if (variant == it) {
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = null,
                    modifier = Modifier.padding(end = 16.dp)
                )
            }
        }
    }
}

@Preview(backgroundColor = 0xFFFFFFFF, showBackground = true)
@Composable
private fun SecuredSettingsPreview() {
    // The theme block is empty, so the preview shows none of this sheet's content.
    QuariVioTheme {
    }
}
