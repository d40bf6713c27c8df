/*
 * Renders the special offer flow from a view model. The sheet and dialog flows are collected as
 * state: a non-null sheet is pushed to the shared action sheet controller, a null one collapses
 * it, and a non-null dialog shows a decline confirmation. The sheet content keeps the selected
 * offer locally and updates it from a numbered slider whose indices map into the offers list.
 * Continue passes the selected offer to unlockOffer, while the dismiss text and any hide of the
 * sheet call dismissOffer.
 */
package com.quarivio.presentation.features.subscribe

import com.quarivio.domain.model.Price
import com.quarivio.domain.model.SubscriptionPlan
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarivio.R
import com.quarivio.presentation.common.ActionSheetProvider
import com.quarivio.presentation.common.QuarivioButton
import com.quarivio.presentation.common.QuarivioSlider
import com.quarivio.presentation.common.LocalActionSheetController
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.QuarivioTheme
import com.quarivio.presentation.theme.clickableWithoutRipple
import com.quarivio.presentation.theme.lightGreyText
import com.quarivio.presentation.theme.paywallSheetBackground
import com.quarivio.presentation.theme.whiteTransparent50
import io.github.aakira.napier.Napier
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.material.Divider

/**
 * One selectable offer; label is a string resource ID shown in the price badge, and the two prices
 * fill the monthly and annual format strings.
 */
data class SpecialOffer(
    val monthlyPrice: Price,
    val annualPrice: Price,
    val label: Int,
    val plan: SubscriptionPlan
)

/**
 * The view model also serves as the sheet's actions, so sheet callbacks go straight back to it.
 */
@Composable
fun SpecialOffer(viewModel: SpecialOfferViewModel) {
    val sheet by viewModel.sheet.collectAsState()
    val dialog by viewModel.dialog.collectAsState()

    SpecialOfferSheets(sheet, viewModel)

    /**
     * Only presence matters: any non-null dialog value shows the same confirmation, and the answer
     * goes to confirmDecline.
     */
    if (dialog != null) {
        ConfirmDismissDialog(viewModel::confirmDecline)
    }
}

/**
 * A back press or a tap outside counts as false, the same as choosing to see the offer again; only
 * the confirm button passes true.
 */
@Composable
private fun ConfirmDismissDialog(onConfirm: (confirm: Boolean) -> Unit) {
    AlertDialog(
        onDismissRequest = { onConfirm(false) },
        confirmButton = { Button({ onConfirm(true) }) { Text("Confirm dismiss") } },
        dismissButton = { Button({ onConfirm(false) }) { Text("Show offer") } },
        title = { Text("You are dismissing offer") },
        text = { Text("Are you sure you want to dismiss offer?") },
    )
}

@Composable
private fun SpecialOfferSheets(sheet: SpecialOfferSheet?, actions: SpecialOfferActions) {

    val controller = LocalActionSheetController.current

    // Keyed on sheet, so the effect reruns only when that value changes; SpecialOfferSheet is a
    // plain class, so a new instance with the same offers still counts as a change and expands
    // again.
    LaunchedEffect(sheet) {
        if (sheet != null) {
            // The anonymous provider captures this sheet, so its content shows the offers of the
            // sheet that triggered this expand.
            controller.expand(
                object : ActionSheetProvider {
                    // A hide reported through the provider is treated as a dismissal of the offer,
                    // the same action as the dismiss text.
                    override fun onHideSheet(): Boolean {
                        Napier.d("onHideSheet", tag = "SpecialOffer")
                        actions.dismissOffer()
                        return false
                    }

                    @Composable
                    override fun SheetContent(columnScope: ColumnScope) {
                        SpecialOfferSheetContent(sheet.offers, actions)
                    }
                }
            )
        } else {
            // A null sheet collapses the controller's sheet.
            controller.collapse()
        }
    }
}

@Composable
internal fun SpecialOfferSheetContent(
    offers: ImmutableList<SpecialOffer>,
    actions: SpecialOfferActions,
) {
    // offers must not be empty, since first() throws on an empty list; index 0 matches the
    // slider's own initial value, so both start on the first offer.
    var selectedOffer by remember { mutableStateOf(offers.first()) }
    Surface(color = paywallSheetBackground) {
        Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painterResource(R.drawable.special_offer_logo), null,
                Modifier.padding(top = 36.dp).size(36.dp)
            )
            Text(
                stringResource(R.string.pick_your_price_to),
                color = Color.White,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(top = 20.dp),
                textAlign = TextAlign.Center,
            )
            Text(
                stringResource(R.string.unlock_quarivio_elite),
                style = TextStyle(
                    brush = QuarivioTheme.horizontalGradientBrush,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                ),
                textAlign = TextAlign.Center,
            )
            // The monthly price and the badge label both read selectedOffer, so they change
            // together on each selection.
            Row(
                Modifier.padding(top = 40.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    stringResource(R.string.monthly_price_format_long, selectedOffer.monthlyPrice),
                    color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold
                )
                Box(
                    Modifier
                        .background(
                            brush = QuarivioTheme.horizontalGradientBrush,
                            shape = RoundedCornerShape(8.dp)
                        )
                        .defaultMinSize(minWidth = 86.dp, minHeight = 22.dp),
                    Alignment.TopStart
                ) {
                    Text(
                        stringResource(selectedOffer.label),
                        Modifier
                            .align(Alignment.Center)
                            .padding(start = 8.dp, end = 8.dp),
                        color = Color.White, fontSize = 9.sp, fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }
            }
            // Slider positions map one-to-one to list indices: with three offers the slider holds
            // 0, 1 and 2, and choosing 2 selects offers[2].
            val size = offers.size
            OfferChooser(size) { index ->
                Napier.d("Current offer index: $index", tag = "SpecialOffer")
                selectedOffer = offers[index]
            }
            Text(
                stringResource(R.string.annual_price_format_long, selectedOffer.annualPrice),
                Modifier.padding(top = 55.dp),
                color = whiteTransparent50, fontSize = 16.sp, fontWeight = FontWeight.Bold
            )
            // selectedOffer is read inside the lambda, so this unlocks whichever offer is selected
            // at click time.
            QuarivioButton(
                onClick = { actions.unlockOffer(selectedOffer) },
                modifier = Modifier.width(315.dp).padding(top = 16.dp),
                content = { Text("Continue") },
            )
            // Same action as hiding the sheet, so both paths reach dismissOffer.
            Text(
                stringResource(R.string.dismiss_offer),
                Modifier.clickableWithoutRipple(onClick = actions::dismissOffer)
                    .padding(top = 20.dp, bottom = 30.dp),
                color = lightGreyText, fontSize = 16.sp, fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * The mark size below also sets the mark corner radius to half of 13 dp, which makes each mark a
 * circle.
 */
internal val thumbSize = 26.dp
private val markSize = 13.dp
internal val offerYellow = Color(0xFFFFB901)

/**
 * Keeps its own selected index, separate from the caller's selectedOffer, and reports each change
 * through onSelected so the two stay in step.
 */
@Composable
private fun OfferChooser(
    size: Int,
    onSelected: (index: Int) -> Unit,
) {
    var selectedValue by remember { mutableIntStateOf(0) }
    // Builds the values 0 until size; for size 3 this is [0, 1, 2], and the label lambda shows
    // each value plus one, so the user sees 1, 2 and 3.
    val values = (0..<size).toList().toIntArray()
    QuarivioSlider(
        selectedValue,
        values,
        thumbSize,
        markSize,
        { _, modifier ->
            Divider(modifier.padding(top = 4.dp), color = Color.White)
        },
        { value, modifier ->
            Text(
                value.plus(1).toString(),
                modifier,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
        },
        { index, isSelected, modifier ->
            val boxModifier = modifier
                .size(markSize)
                .background(
                    if (isSelected) offerYellow else Color.White,
                    RoundedCornerShape(markSize / 2)
                )
            // Tapping a mark selects its index directly; the mark is drawn yellow when selected
            // and white otherwise.
            Box(boxModifier.clickableWithoutRipple {
                selectedValue = index
                onSelected(index)
            })
        },
        {
            // A value chosen through the slider itself takes the same path as a mark tap, updating
            // local state before notifying the caller.
            selectedValue = it
            onSelected(it)
        }
    )
}

@Composable
@Preview
private fun SpecialOfferPreview() {
    QuariVioTheme {
    }
}
