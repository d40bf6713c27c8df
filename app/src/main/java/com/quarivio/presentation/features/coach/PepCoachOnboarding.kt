/*
 * Shows a two-step coach onboarding screen: an intro page slides away to a grid of selectable
 * personas, and a single bottom button first moves to the grid and then confirms. State comes from
 * the view model's uiState into PepCoachOnboardingContent, and user input goes back through the
 * OnboardingActions it is given: reload on entry, onClick with a grid index, confirm, and
 * popBackStack. Which page is showing is held locally with remember rather than in
 * OnboardingState, so it starts again at the intro whenever the content re-enters composition. The
 * previews supply fixed state and a no-op actions object.
 */
package com.quarivio.presentation.features.coach

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.quarivio.R
import com.quarivio.domain.model.Creator
import com.quarivio.presentation.common.BusyMask
import com.quarivio.presentation.common.HipBackground
import com.quarivio.presentation.common.forPreview
import com.quarivio.presentation.common.QuarivioButton
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.QuarivioTheme
import com.quarivio.presentation.theme.clickableWithoutRipple
import com.quarivio.presentation.theme.dark
import com.quarivio.presentation.theme.dark25
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@Composable
fun PepCoachOnboarding(viewModel: PepCoachOnboardingViewModel) {
    // collectAsState recomposes this function on every new uiState value. The view model is passed
    // twice, as the state source and as the OnboardingActions receiver.
    val state by viewModel.uiState.collectAsState()
    PepCoachOnboardingContent(state, viewModel)
}

/**
 * Plain alias that forwards to PepCoachOnboarding.
 */
@Composable
fun PepCoachOnboardingScreen(viewModel: PepCoachOnboardingViewModel) = PepCoachOnboarding(viewModel)

@Composable
fun PepCoachOnboardingContent(
    state: OnboardingState,
    actions: OnboardingActions
) {
    // A Unit key runs reload once each time this enters composition, not on recompositions.
    // Personas are therefore requested while the intro page is still showing.
    LaunchedEffect(key1 = Unit) {
        actions.reload()
    }
    Surface(color = dark) {
        Box(Modifier.fillMaxSize()) {
            // Starts true, and the only assignment in this file sets it to false. The flow
            // therefore moves one way only: from the intro to the persona grid.
            var introShown by remember { mutableStateOf(true) }
            // Drawn first in the Box, so the background sits under the grid and appears only on
            // the persona step.
            if (introShown.not()) {
                HipBackground()
            }
            // When introShown flips, the new content enters from the right, offset by its full
            // width. The old content leaves to the left, offset by its negative width.
            AnimatedContent(
                targetState = introShown,
                transitionSpec = {
                    slideInHorizontally { it } togetherWith
                        slideOutHorizontally { -it }
                },
                label = "content",
            ) { shown ->
                if (shown) {
                    IntroContent()
                } else {
                    // The bound reference passes only the tapped index. Selection is not changed
                    // here; it changes only through a new state.personas.
                    CoachesContent(state.personas, actions::onClick)
                }
            }
            // On the intro the button is always enabled. On the grid it follows
            // state.enableButton. For example, with enableButton false the button is enabled on
            // the intro, then disabled right after the first tap until the state reports true.
            QuarivioButton(
                enabled = introShown || state.enableButton,
                onClick = {
                    if (introShown) {
                        // The first tap only switches pages locally and calls no action.
                        introShown = false
                    } else {
                        actions.confirm()
                    }
                },
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .widthIn(max = 320.dp)
                    .padding(start = 16.dp, end = 16.dp, bottom = 40.dp)
            ) {
                // No transitionSpec is given, so the label swap uses AnimatedContent's default
                // transition, keyed on the same introShown flag.
                AnimatedContent(targetState = introShown, label = "button") { shown ->
                    if (shown) {
                        Text(
                            text = stringResource(R.string.try_it_now),
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold
                        )
                    } else {
                        Text(
                            text = stringResource(R.string.next),
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
            // The busy mask is shown only on the grid step, so a busy state during the intro is
            // not visible. It comes after the button in the Box, so it draws over it.
            if (introShown.not() && state.busy) {
                BusyMask()
            }
            // The close icon is the last child, so it draws above the mask and all other content.
            // Its clickable area comes after systemBarsPadding, which keeps it below the status
            // bar.
            Icon(
                Icons.Default.Close,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 8.dp, end = 16.dp)
                    .systemBarsPadding()
                    .clickableWithoutRipple(actions::popBackStack),
                tint = Color.White
            )
        }
    }
}

@Composable
fun CoachesContent(
    personas: ImmutableList<SelectablePersona>,
    onClick: (Int) -> Unit,
) {
    // The bottom padding keeps the grid's last row clear of the button, which is overlaid in the
    // same Box rather than laid out in this Column.
    Column(Modifier.padding(bottom = 104.dp)) {
        Text(
            text = stringResource(id = R.string.pep_coach),
            modifier = Modifier
                .padding(start = 32.dp, top = 8.dp)
                .systemBarsPadding(),
            color = Color.White,
            fontSize = 36.sp,
            fontWeight = FontWeight.SemiBold
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.pepcoach_onboarding_select_personas),
                modifier = Modifier
                    .padding(horizontal = 32.dp, vertical = 32.dp)
                    .fillMaxWidth(),
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            // Adaptive fits as many columns of at least 105dp as possible. For example, a
            // 360dp-wide screen minus 32dp on each side leaves 296dp, which gives 2 columns of
            // 148dp. Each 105dp-wide PersonaCell then sits inside its cell.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(minSize = 105.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalArrangement = Arrangement.Center,
            ) {
                // The index is the position in personas, and onClick reports it back. A tap refers
                // to the list order of the state that was rendered.
                itemsIndexed(personas) { index, persona ->
                    PersonaCell(persona, onClick = { onClick(index) })
                }
            }
        }
    }
}

@Composable
fun PersonaCell (
    persona: SelectablePersona,
    onClick: () -> Unit
) {
    // Holds the Creator that is wrapped together with its selected flag.
    val creator = persona.persona
    Column(
        modifier = Modifier
            .width(105.dp)
            .clickableWithoutRipple(onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // thumbnailUrl is used when it is non-null; otherwise iconImageUrl is used. A 40dp corner
        // radius on an 80dp square makes a circle. The gradient border is added only when the
        // persona is selected, and it uses the same shape so it follows the clip.
        AsyncImage(
            model = creator.thumbnailUrl ?: creator.iconImageUrl,
            contentDescription = null,
            modifier = Modifier
                .size(80.dp)
                .clip(RoundedCornerShape(40.dp))
                .background(dark25)
                .then(
                    if (persona.selected) Modifier.border(
                        BorderStroke(3.dp, QuarivioTheme.horizontalGradientBrush),
                        RoundedCornerShape(40.dp)
                    ) else Modifier
                ),
            contentScale = ContentScale.Crop
        )
        // The title is centred under the image within the fixed 105dp column width.
        Text(
            text = creator.title,
            modifier = Modifier.padding(horizontal = 2.dp),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * One unselected and one selected persona, so both the plain and the bordered image can be
 * compared.
 */
@Preview
@Composable
private fun CoachesContentPreview() {
    QuariVioTheme {
        CoachesContent(
            personas = persistentListOf(
                SelectablePersona(
                    persona = Creator.forPreview("Sample Coach", description = "I turn chaos into integrity."), selected = false
                ),
                SelectablePersona(
                    persona = Creator.forPreview("Sample Coach", description = "I turn chaos into integrity."), selected = true
                ),
            ),
            onClick = {}
        )
    }
}

/**
 * The image fills the width from the top. The title and intro text are anchored to the bottom, and
 * the 150dp bottom padding keeps them above the overlaid button.
 */
@Composable
fun IntroContent() {
    Box(
        Modifier
            .padding(top = 48.dp, bottom = 150.dp)
            .systemBarsPadding()
            .fillMaxSize()
    ) {
        Image(
            painter = painterResource(id = R.drawable.coach_intro),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier.align(Alignment.BottomCenter),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.pep_coach),
                color = Color.White,
                fontSize = 40.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Text(
                text = stringResource(id = R.string.pepcoach_intro_text),
                modifier = Modifier.padding(start = 32.dp, top = 12.dp, end = 32.dp),
                color = Color.White,
                fontSize = 24.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )

        }
    }
}

/**
 * enableButton is false, yet the button shows as enabled because the preview starts on the intro
 * page.
 */
@Preview
@Composable
private fun PepCoachOnboardingPreview() {
    QuariVioTheme {
        PepCoachOnboardingContent(
            OnboardingState(
                busy = false,
                personas = persistentListOf(
                    SelectablePersona(
                        persona = Creator.forPreview("Sample Coach", description = "I turn chaos into integrity."), selected = false
                    ),
                    SelectablePersona(
                        persona = Creator.forPreview("Sample Coach", description = "I turn chaos into integrity."), selected = true
                    ),
                ),
                enableButton = false,
            ),
            EmptyActions
        )
    }
}

/**
 * An OnboardingActions implementation whose methods all do nothing, so previews can render without
 * a view model.
 */
private object EmptyActions : OnboardingActions {
    override fun reload() = Unit

    override fun confirm() = Unit

    override fun onClick(index: Int) = Unit

    override fun popBackStack() = Unit

}
