/*
 * Shows a bottom sheet that lists personas, each with a radio mark, above a pinned add button, and
 * covers it with a busy mask while work is in progress. The caller owns the selection state: a tap
 * only reports the row's index through actions.onClick, and the radio mark changes only when the
 * caller passes a new list with updated selected flags. The add button is enabled only by the
 * caller's enableButton flag and reports through onAddClick. Closing goes through onCloseAddCoach.
 */
package com.quarivio.presentation.features.coach.sheets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.quarivio.R
import com.quarivio.domain.model.Creator
import com.quarivio.presentation.common.BusyMask
import com.quarivio.presentation.common.forPreview
import com.quarivio.presentation.common.QuarivioButton
import com.quarivio.presentation.features.coach.RoomsSheet
import com.quarivio.presentation.features.coach.SelectablePersona
import com.quarivio.presentation.theme.Dark25
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.WhiteTransparent50
import com.quarivio.presentation.theme.clickableWithoutRipple

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

/**
 * コーチ選択シート表示
 */
@Composable
fun AddCoachSheet(
    busy: Boolean,
    personas: ImmutableList<SelectablePersona>,
    enableButton: Boolean,
    actions: RoomsSheet.AddCoach.Actions,
) {
    // The content uses a two-dimensional align, so it is laid out in a box scope. The list, the
    // button and the mask overlap, and later children are drawn on top.
    CoachSheet(title = R.string.add_to_coach_list, onClose = actions::onCloseAddCoach) {

        // The 100dp bottom padding keeps the last rows from ending under the button, which is
        // pinned to the same box's bottom edge.
        LazyColumn(
            modifier = Modifier
                .padding(top = 90.dp, bottom = 100.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(space = 16.dp),
        ) {

            // Items have no key, so the reported index is only a position in personas. The caller
            // must resolve it against the same list it passed in.
            itemsIndexed(personas) { index, persona ->
                SelectablePersonaRow(persona) {
                    actions.onClick(index)
                }
            }
        }

        // The button is drawn after the list, so it sits above any rows that scroll beneath it.
        QuarivioButton(
            enabled = enableButton,
            onClick = actions::onAddClick,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .widthIn(max = 320.dp)
                .padding(start = 16.dp, end = 16.dp, bottom = 30.dp),
            content = { AddCoachButtonLabel() })

        // ビジー時マスク
        if (busy) {
            // The mask is drawn last, so it covers both the list and the button while busy is
            // true.
            BusyMask()
        }
    }
}

/**
 * The clickable modifier wraps the whole column, so a tap on the divider also counts as a tap on
 * the row.
 */
@Composable
fun SelectablePersonaRow(
    selectablePersona: SelectablePersona,
    onClick: () -> Unit,
) {
    val creator = selectablePersona.persona

    Column(modifier = Modifier.clickableWithoutRipple(onClick)) {
        Row(verticalAlignment = Alignment.CenterVertically,
        ) {
            // The thumbnail is preferred, and the icon URL is used only when the thumbnail is
            // null. A 60dp size with a 30dp corner radius makes a circle, and the background is
            // clipped to that circle behind the image.
            AsyncImage(
                model = creator.thumbnailUrl ?: creator.iconImageUrl,
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 20.dp, top = 4.dp, end = 16.dp, bottom = 4.dp)
                    .align(Alignment.CenterVertically)
                    .size(60.dp)
                    .clip(RoundedCornerShape(30.dp))
                    .background(Dark25),
                contentScale = ContentScale.Crop,
            )
            // A weight of 1 takes all the leftover width, which pushes the radio box to the end of
            // the row.
            Column(Modifier.weight(1.0f)) {
                Text(
                    text = creator.title,
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                )
                // A null tagline becomes an empty string, so the text call still receives a
                // non-null value.
                Text(
                    text = creator.tagline ?: "",
                    color = WhiteTransparent50,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                )
            }
            // The box has a fixed 22 by 21dp size, and the icon is pinned to its bottom-start
            // corner.
            Box(modifier = Modifier
                .padding(end = 20.dp)
                .size(width = 22.dp, height = 21.dp),
            ) {
                Image(
                    // 選択状態で選択アイコン
                    painter = painterResource(
                        if (selectablePersona.selected) R.drawable.radio_on else R.drawable.radio_off
                    ),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.BottomStart)
                )
            }
        }
        // The 96dp indent equals the 20dp start padding plus the 60dp image plus the 16dp end
        // padding. This makes the divider begin under the text column.
        Divider(
            startIndent = 96.dp,
            color = CoachDividerColor
        )
    }
}

val CoachDividerColor = Color(0xFF2E2E2E)

// Preview ---------------------------------------------------------------------------------------

@Composable
@Preview(
    widthDp = 402, heightDp = 806,
)
/**
 * The preview renders eight unselected personas with the mask on and the button disabled.
 */
private fun AddCoachSheetPreview() {

    // プレビュー
    QuariVioTheme {

        val personas = persistentListOf(
            Creator.forPreview("Gary Vaynerchuk"),
            Creator.forPreview("Tony Robbins"),
            Creator.forPreview("Jim Carrey"),
            Creator.forPreview("Les Brown"),
            Creator.forPreview("Eric Thomas"),
            Creator.forPreview("Mel Robbins"),
            Creator.forPreview("Brené Brown"),
            Creator.forPreview("David Goggins"),
        )

        // The handlers do nothing, so taps in the preview have no effect.
        val handler = object : RoomsSheet.AddCoach.Actions {
            override fun onCloseAddCoach() {}
            override fun onClick(index: Int) {}
            override fun onAddClick() {}
            override fun onHideSheet() {}
        }

        AddCoachSheet(
            personas = personas.map { SelectablePersona(it, false) }.toPersistentList(),
            busy = true,
            enableButton = false,
            actions = handler,
        )
    }
}
