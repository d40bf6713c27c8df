/*
 * Builds the onboarding welcome screen in Jetpack Compose. WelcomeScreen hands the view model to
 * Welcome, which calls reload once when it enters composition and then renders WelcomeContent.
 * WelcomeContent sees only the OnboardingActions interface, so the preview can render it from
 * emptyOnboardingActions() without a view model. The layout is a full-screen background image with
 * a centred column over it. The column holds the logo, a three-line headline, a start button that
 * calls startOnboarding and a sign-in row that calls signIn.
 */
package com.quarivio.presentation.features.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarivio.R
import com.quarivio.presentation.common.QuarivioButton
import com.quarivio.presentation.theme.LightGreyText
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.clickableWithoutRipple

/**
 * Thin entry point that passes the view model unchanged to Welcome.
 */
@Composable
fun WelcomeScreen(viewModel: OnboardingViewModel) = Welcome(viewModel)

@Composable
fun Welcome(viewModel: OnboardingViewModel) {
    // Keyed on Unit, so reload runs once each time Welcome enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.reload()
    }
    // The view model is passed where OnboardingActions is expected, so OnboardingViewModel must
    // implement that interface, and the content can reach only its action methods.
    WelcomeContent(viewModel)
}

@Composable
private fun WelcomeContent(actions: OnboardingActions) {
    Surface {
        // Children stack in order: the background is drawn first and the column is laid over it.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // FillHeight scales the image to the box height and keeps its aspect ratio, so its
            // drawn width can be wider or narrower than the screen.
            Image(
                painter = painterResource(id = R.drawable.welcome_background),
                contentDescription = "Background image",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillHeight
            )

            // The column fills the width but takes its height bound from the full-size box, and
            // the weighted spacers need that bounded height to share out.
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The spacer weights 1:1:2 split the leftover height; with 400dp spare that gives
                // 100dp above the logo, 100dp below it and 200dp before the questions text.
                Spacer(Modifier.weight(1f))
                // The logo has a fixed size, so only the remaining height is divided among the
                // spacers.
                Image(
                    painter = painterResource(id = R.drawable.logo),
                    contentDescription = "Logo",
                    modifier = Modifier.size(width = 146.dp, height = 149.dp)
                )
                Spacer(Modifier.weight(1f))
                // This line and the two texts below form one headline, with the middle line larger
                // at 48sp between two 31sp lines.
                Text(
                    text = stringResource(R.string.the_daily),
                    fontSize = 31.sp,
                    fontWeight = FontWeight.Bold
                )

                Text(
                    text = stringResource(R.string.motivation),
                    fontSize = 48.sp,
                    fontWeight = FontWeight.Bold
                )

                Text(
                    text = stringResource(R.string.you_need),
                    fontSize = 31.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.weight(2f))

                // Its 315dp width matches the button below, so the text wraps to the same edges
                // that the button spans.
                Text(
                    text = stringResource(id = R.string.welcome_questions),
                    modifier = Modifier.width(315.dp),
                    color = LightGreyText,
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center
                )

                // The method reference binds startOnboarding on the actions object passed in, so a
                // tap calls it on the view model or on the preview's actions.
                QuarivioButton(
                    false,
                    onClick = actions::startOnboarding,
                    modifier = Modifier
                        .width(315.dp)
                        .padding(top = 12.dp),
                ) {
                    // The trailing lambda supplies the button's label.
                    Text(text = stringResource(id = R.string.lets_go))
                }

                // The click handler sits on the whole row, so tapping either text calls signIn.
                Row(
                    modifier = Modifier
                        .padding(top = 26.dp, bottom = 32.dp)
                        .clickableWithoutRipple(actions::signIn)
                ) {
                    Text(
                        text = stringResource(id = R.string.already_have_account_question),
                        color = LightGreyText,
                        fontSize = 14.sp
                    )

                    // The 4dp start padding keeps the sign-in word apart from the question text.
                    Text(
                        text = stringResource(id = R.string.sign_in),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        modifier = Modifier.padding(start = 4.dp)
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun WelcomePreview() {
    QuariVioTheme {
        // The empty actions let the preview render the full layout without building an
        // OnboardingViewModel.
        WelcomeContent(emptyOnboardingActions())
    }
}
