/*
 * Builds the login screen: a looping full-screen splash video with tap-to-mute, Facebook and email
 * sign-in buttons, and terms and privacy links. LoginScreen ties an onboarding and navigation
 * effect to its own lifetime, then hands off to Login. Login collects the view model's uiState,
 * sheet and dialog flows. A non-null sheet opens an action sheet whose content depends on the
 * sheet's type, and null collapses it. LoginContent takes only plain values plus the view model as
 * LoginActions, so each user action goes back to it as a callback, and Alerts is composed after
 * the video surface.
 */
package com.quarivio.presentation.features.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VolumeOff
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.Player

import com.quarivio.R
import com.quarivio.presentation.common.ActionSheetProvider
import com.quarivio.presentation.common.QuarivioOutlinedButton
import com.quarivio.presentation.common.LocalActionSheetController
import com.quarivio.presentation.features.mediaplayers.PlayerListener
import com.quarivio.presentation.features.mediaplayers.VideoPlayer
import com.quarivio.presentation.features.mediaplayers.rememberExoPlayer
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.clickableWithoutRipple
import com.quarivio.presentation.theme.facebookBlue
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavHostController
import com.quarivio.presentation.features.onboarding.OnboardingViewModel
import com.quarivio.presentation.navigation.OnboardingLoginDisposableEffect

/**
 * Video source given to rememberExoPlayer for the background clip.
 */
private const val SPLASH_URL = "https://media.example/video/splash"

@Composable
internal fun LoginScreen(
    viewModel: LoginViewModel,
    onboardingViewModel: OnboardingViewModel,
    navHostController: NavHostController,
) {
    // The scope is cancelled when LoginScreen leaves composition, so coroutines the onboarding
    // effect starts with it cannot outlive the screen.
    val scope = rememberCoroutineScope()
    // Keyed on Unit, so this runs once on entry. OnboardingLoginDisposableEffect returns a
    // function applied to the DisposableEffectScope, and its result, as the lambda's last
    // expression, must be the DisposableEffectResult.
    DisposableEffect(Unit) {
        OnboardingLoginDisposableEffect(viewModel, onboardingViewModel, scope, navHostController)(this)
    }
    Login(viewModel)
}

@Composable
internal fun Login(viewModel: LoginViewModel) {
    // Each new emission from these three flows recomposes Login with the latest value.
    val uiState by viewModel.uiState.collectAsState()
    val sheet by viewModel.sheet.collectAsState()
    val dialog by viewModel.dialog.collectAsState()

    val sheetController = LocalActionSheetController.current
    // Keyed on sheet, so a change cancels the previous run and starts a new one. For example,
    // FacebookLogin to null collapses the sheet, and null to NativeLogin expands it.
    LaunchedEffect(sheet) {
        if (sheet != null) {
            sheetController.expand(object : ActionSheetProvider {
                // The controller's hide request is answered by the view model, so whether the
                // sheet may close depends on its state.
                override fun onHideSheet(): Boolean = viewModel.canHideSheet()

                @Composable
                override fun SheetContent(columnScope: ColumnScope) {
                    // sheet is a delegated local, which Kotlin cannot smart-cast, so it is copied
                    // into s first. Reading sheet and uiState here goes through their delegates,
                    // so the content shows the current values. If sheet is null by then, the else
                    // branch renders nothing.
                    when (val s = sheet) {
                        is FacebookLogin -> columnScope.FacebookLoginSheet(
                            email = s.email,
                            busy = uiState.busy,
                            validationError = s.validationError,
                            actions = viewModel
                        )
                        is NativeLogin -> columnScope.NativeLoginSheet(
                            nativeLogin = s,
                            busy = uiState.busy,
                            actions = viewModel
                        )
                        else -> {}
                    }
                }
            })
        } else
            sheetController.collapse()
    }

    // The dialog flow's value becomes the alert, and the view model itself serves as the actions
    // target.
    LoginContent(
        showBackButton = uiState.showBackButton,
        alert = dialog,
        actions = viewModel,
    )
}

@Composable
private fun LoginContent(
    showBackButton: Boolean,
    alert: LoginAlert?,
    actions: LoginActions,
) {
    Surface(color = Color.Black) {
        // Plain remember, so the mute choice resets if this composable is recreated.
        var mute by remember { mutableStateOf(false) }
        // Tapping anywhere on the screen toggles the video sound
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickableWithoutRipple { mute = !mute },
            contentAlignment = Alignment.TopStart
        ) {
            // Set once the player first reports STATE_READY and never cleared here, so the spinner
            // disappears for good after the first ready state.
            var prepared by remember { mutableStateOf(false) }
            val listener = object : PlayerListener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == Player.STATE_READY)
                        prepared = true
                }
            }
            // REPEAT_MODE_ONE loops the single clip. The volume set here only reflects mute at the
            // moment this block runs.
            val player = rememberExoPlayer(SPLASH_URL, true, listener) {
                repeatMode = Player.REPEAT_MODE_ONE
                volume = if (mute) 0f else 1f
                playWhenReady = true
            }

            // Runs on first composition and on every mute flip, so the live player's volume
            // follows the toggle. For example, one tap sets mute to true and the volume to 0f, and
            // a second tap restores 1f.
            LaunchedEffect(mute) {
                player.player.volume = if (mute) 0f else 1f
            }

            VideoPlayer(
                holder = player,
                clipBounds = false,
                modifier = Modifier.fillMaxHeight()
            )
            // The bottom padding of 128.dp lifts the spinner above center, clear of the buttons.
            if (!prepared)
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(bottom = 128.dp)
                )
            // Shown only when uiState.showBackButton is true, and it forwards to popBackStack.
            if (showBackButton)
                IconButton(
                    onClick = actions::popBackStack,
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(start = 16.dp, top = 16.dp)
                        .statusBarsPadding()
                ) {
                    Icon(
                        painterResource(id = R.drawable.ic_back_button),
                        contentDescription = null,
                    )
                }
            // The icon only reflects state and has no click handler. The tap that toggles mute is
            // handled by the enclosing Box.
            val muteIcon = if (mute) Icons.Default.VolumeOff else Icons.Default.VolumeUp
            Icon(
                muteIcon, contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 32.dp, end = 32.dp)
                    .systemBarsPadding()
            )
            // A 249.dp band that ends 60.dp above the bottom and fades from transparent to black,
            // darkening the video behind the buttons.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 60.dp)
                    .height(249.dp)
                    .align(Alignment.BottomStart)
                    .background(
                        Brush.verticalGradient(
                            listOf(Color.Transparent, Color.Black)
                        )
                    )
            )
            // In a Box, later children draw on top, so the buttons sit over the gradient band and
            // the video.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomStart)
            ) {
                // Sign-in choices are only forwarded. Which sheet, if any, opens is decided
                // through the view model's sheet flow.
                FacebookButton(
                    onClick = actions::onFacebookSignIn,
                )
                val signInWithEmail = stringResource(R.string.sign_in_with_email)
                QuarivioOutlinedButton(
                    signInWithEmail, modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 44.dp, end = 44.dp, top = 16.dp),
                    backgroundColor = Color.Transparent,
                    onClick = actions::onLoginWithEmail
                )
                // A solid black background keeps the legal text readable over the video.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.Black)
                        .padding(top = 16.dp, bottom = 16.dp)
                ) {
                    Text(
                        stringResource(R.string.terms_of_use_line1),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        fontSize = 12.sp
                    )
                    Row(
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                    ) {
                        // stringResource is composable and cannot be called inside the click
                        // lambdas, so both link strings are resolved here and captured.
                        val termsAndConditions =
                            stringResource(R.string.terms_and_conditions_link)
                        val privacyPolicy =
                            stringResource(R.string.privacy_policy_link)
                        // Only the bold segments are clickable, and each passes its own link
                        // string to onLinkClick.
                        Text(
                            stringResource(R.string.terms_of_use_line2_1),
                            modifier = Modifier.clickable {
                                actions.onLinkClick(termsAndConditions)
                            },
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            stringResource(R.string.terms_of_use_line2_2), fontSize = 12.sp
                        )
                        Text(
                            stringResource(R.string.terms_of_use_line2_3),
                            modifier = Modifier.clickable {
                                actions.onLinkClick(privacyPolicy)
                            },
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    }
    // Composed after and outside the Surface. It receives the current alert value and reports
    // dismissal through onAlertClosed.
    Alerts(alert, actions::onAlertClosed)
}

@Composable
private fun FacebookButton(
    onClick: () -> Unit
) {
    // The same shape is used for the button outline and the background modifier, so both clip to
    // identical corners.
    val shape = MaterialTheme.shapes.large
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = facebookBlue,
        contentColor = Color.White
    )

    // The padding comes before background in the chain, so the blue fill stays inside the 44.dp
    // side insets rather than spanning the full width.
    Button(
        onClick = onClick,
        modifier = Modifier
            .height(50.dp)
            .fillMaxWidth()
            .padding(start = 44.dp, end = 44.dp)
            .background(facebookBlue, shape = MaterialTheme.shapes.large),
        shape = shape,
        colors = colors,
    ) {
        Row {
            Text(
                text = stringResource(id = R.string.login_with_facebook),
                modifier = Modifier.align(Alignment.CenterVertically)
            )
            // The icon follows the text, with 12.dp of end padding keeping it off the button's
            // right edge.
            Image(
                painterResource(id = R.drawable.ic_facebook),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 12.dp)
                    .size(20.dp)
                    .align(Alignment.CenterVertically)
            )
        }
    }
}

/**
 * Renders the button inside the app theme with a no-op click, so facebookBlue and the large shape
 * show as they do at runtime.
 */
@Preview
@Composable
private fun FacebookButtonPreview() {
    QuariVioTheme {
        FacebookButton(
            onClick = {})
    }
}
