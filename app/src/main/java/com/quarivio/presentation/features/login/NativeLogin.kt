/*
 * Renders the native email and password login form as a horizontal pager with one page per stage,
 * followed by a shared progress area and a confirm button. NativeLogin holds the typed values, the
 * ordered list of stages and the index of the active one. The sheet scrolls the pager to that
 * index whenever it changes, and reports the page the pager actually shows through
 * NativeLoginActions.onPageChanged. Page composables never store the typed text; they forward each
 * edit and each keyboard Done to the actions, so text changes on screen only after the caller
 * passes in a new NativeLogin. The busy flag disables every input and shows a spinner in place of
 * a spacer.
 */
package com.quarivio.presentation.features.login

import com.quarivio.R
import com.quarivio.domain.events.OnboardingPage
import kotlinx.collections.immutable.ImmutableList
import androidx.annotation.StringRes
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarivio.domain.model.User
import com.quarivio.presentation.common.QuarivioButton
import com.quarivio.presentation.theme.darkLabel
import com.quarivio.presentation.theme.clickableWithoutRipple
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.textFieldStyle
import com.quarivio.presentation.theme.whiteTransparent50
import io.github.aakira.napier.Napier
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.delay

/**
 * Form state for the sheet: the email and password, an optional validation error the pages react
 * to, and the stages with the index of the one that should be visible. Earlier stages stay in the
 * list, which keeps their pages in the pager.
 */
internal data class NativeLogin(
    val email: String,
    val password: String,
    val validationError: ValidationError? = null,
    val stages: ImmutableList<Stage>,
    val activeStageIndex: Int
) : LoginSheet() {
    /**
     * Evaluated once in the constructor, so activeStageIndex must lie in 0 until stages.size or
     * construction throws IndexOutOfBoundsException; an empty list always throws. As a body
     * property it is left out of equals and hashCode, but copy() computes it again. Example:
     * stages [TypeEmail, TypePassword] with index 1 gives TypePassword.
     */
    val stage: Stage = stages[activeStageIndex]

    /**
     * Each stage fixes the confirm button's label resource and an OnboardingPage value; the label
     * drives the Crossfade in NativeLoginSheet.
     */
    sealed class Stage(val buttonTextId: Int, val page: OnboardingPage) {
        data object TypeEmail : Stage(R.string.continue_, OnboardingPage.Signup)
        data object TypePassword : Stage(R.string.sign_in, OnboardingPage.Password)
        /**
         * A plain class holding userId and token, so two instances are equal only when they are
         * the same object; the sheet matches it with an is check, not by equality.
         */
        class TypeNewPassword(val userId: User.Id, val token: String) : Stage(R.string.confirm, OnboardingPage.Password)
        data object CreateAccountTypePassword : Stage(R.string.create, OnboardingPage.Password)
        data object RestorePassword : Stage(R.string.submit, OnboardingPage.Password)
    }
}

/**
 * Log tag for the Napier debug call in EmailViews.
 */
private const val TAG = "NativeLogin"

/**
 * Milliseconds each page waits before it requests focus for its field.
 */
private const val FOCUS_DELAY = 100L

/**
 * Must be called inside a Column: it lays out the pager, the spinner or spacer, the button and a
 * bottom spacer in sequence, and centers the spinner through ColumnScope.
 */
@Composable
internal fun ColumnScope.NativeLoginSheet(
    nativeLogin: NativeLogin,
    busy: Boolean,
    actions: NativeLoginActions
) {
    // The page count is read from stages.size through the lambda; the pager always starts at page
    // 0, and the effect below moves it to the active stage.
    val pagerState =
        rememberPagerState(initialPage = 0, initialPageOffsetFraction = 0f) {
            nativeLogin.stages.size
        }
    // Reserves at least 180 dp of height, so a shorter page does not pull the button upward.
    HorizontalPager(
        state = pagerState, modifier = Modifier
            .padding(top = 20.dp)
            .fillMaxWidth()
            .defaultMinSize(minHeight = 180.dp)
    ) { index ->
        Column(modifier = Modifier.fillMaxWidth()) {
            // Chooses the body from the stage at this pager index, not from the active stage, so a
            // neighbouring page shows its own fields during a swipe. Every branch passes !busy as
            // enabled and maps keyboard Done to confirmData, except RestorePassword, whose Done
            // calls restorePassword.
            when (nativeLogin.stages[index]) {
                NativeLogin.Stage.TypeEmail ->
                    this@Column.EmailViews(
                        email = nativeLogin.email,
                        enabled = !busy,
                        onEmailChanged = { actions.changeEmail(it) },
                        onDone = { actions.confirmData() }
                    )

                NativeLogin.Stage.TypePassword ->
                    this@Column.PasswordViews(
                        enabled = !busy,
                        password = nativeLogin.password,
                        validationError = nativeLogin.validationError,
                        onPasswordChanged = { actions.changePassword(it) },
                        onRestorePassword = { actions.restorePassword() },
                        onDone = { actions.confirmData() }
                    )

                // Done on this page sends restorePassword, while the shared button below still
                // sends confirmData.
                NativeLogin.Stage.RestorePassword -> this@Column.RestorePasswordViews(
                    email = nativeLogin.email,
                    enabled = !busy,
                    validationError = nativeLogin.validationError,
                    onEmailChanged = { actions.changeEmail(it) },
                    onDone = { actions.restorePassword() }
                )

                is NativeLogin.Stage.TypeNewPassword ->
                    this@Column.NewPasswordViews(
                        enabled = !busy,
                        password = nativeLogin.password,
                        validationError = nativeLogin.validationError,
                        onPasswordChanged = { actions.changePassword(it) },
                        onDone = { actions.confirmData() }
                    )

                NativeLogin.Stage.CreateAccountTypePassword ->
                    this@Column.CreateAccountPasswordViews(
                        password = nativeLogin.password,
                        enabled = !busy,
                        validationError = nativeLogin.validationError,
                        onPasswordChanged = { actions.changePassword(it) },
                        onDone = { actions.confirmData() }
                    )

                else -> {}
            }
        }
    }

    // Restarts whenever activeStageIndex changes and jumps to that page without animation, so a
    // new NativeLogin with a higher index moves the form forward. If the index stays the same,
    // nothing runs, even after the user has swiped to another page.
    LaunchedEffect(nativeLogin.activeStageIndex) {
        pagerState.scrollToPage(nativeLogin.activeStageIndex)
    }

    // Keyed on the pager state, so one collector runs for the life of the pager. snapshotFlow
    // emits the current page when collection starts, then each distinct new value. As a result
    // onPageChanged first receives 0, then every page reached by a swipe or by the jump above.
    // Example: the active index going from 0 to 1 scrolls the pager, which then reports 1.
    LaunchedEffect(pagerState) {
        // Collect from the pager state a snapshotFlow reading the currentPage
        snapshotFlow { pagerState.currentPage }.collect { page ->
            actions.onPageChanged(page)
        }
    }

    // The spinner takes 8 dp of padding plus 56 dp of height, 64 dp in total, the same as the
    // spacer in the idle branch, so switching busy on or off does not move the button.
    if (busy) {
        CircularProgressIndicator(modifier = Modifier.padding(top = 8.dp).height(56.dp).align(Alignment.CenterHorizontally))
    } else {
        Spacer(modifier = Modifier.height(64.dp))
    }
    // Fades the label over 1000 ms when the active stage's text id changes; an unchanged id leaves
    // the content still. The click sends confirmData for every stage and is disabled while busy,
    // and the padding keeps the button above the navigation bar and the on-screen keyboard.
    Crossfade(
        targetState = nativeLogin.stage.buttonTextId,
        animationSpec = tween(1000),
        label = "button",
    ) { textId ->
        QuarivioButton(
            false,
            onClick = actions::confirmData,
            enabled = !busy,
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp)
                .navigationBarsPadding()
                .imePadding()
        ) {
            Text(stringResource(textId))
        }
    }
    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * Email page: a title and a single-line email field with autocorrect off, whose value comes only
 * from the email argument.
 */
@Composable
private fun ColumnScope.EmailViews(
    email: String,
    onEmailChanged: (String) -> Unit,
    onDone: () -> Unit,
    enabled: Boolean
) {
    // Logs on every composition of this page, including the recomposition after each keystroke is
    // fed back.
    Napier.d(message = "EmailViews", tag = TAG)
    TitleText(R.string.type_in_your_email)

    val focusRequester = remember { FocusRequester() }

    TextField(
        value = email,
        enabled = enabled,
        textStyle = textFieldStyle,
        onValueChange = onEmailChanged,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .focusRequester(focusRequester),
        placeholder = {
            PlaceholderText(R.string.email)
        },
        keyboardOptions = KeyboardOptions(autoCorrect = false, keyboardType = KeyboardType.Email),
        keyboardActions = KeyboardActions(onDone = { onDone() }),
        singleLine = true,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            cursorColor = Color.White,
            focusedIndicatorColor = Color.White
        )
    )

    // Keyed on Unit, so it runs once each time the page enters composition: after FOCUS_DELAY (100
    // ms) it focuses the field, which raises the keyboard. Unlike the password pages, a new
    // validation error does not move focus back here.
    LaunchedEffect(Unit) {
        delay(FOCUS_DELAY)
        focusRequester.requestFocus()
    }
}

/**
 * Restore-password page: the email field again, this time with a clear button, and keyboard Done
 * passed to the caller's restore handler.
 */
@Composable
private fun ColumnScope.RestorePasswordViews(
    email: String,
    onEmailChanged: (String) -> Unit,
    onDone: () -> Unit,
    validationError: ValidationError?,
    enabled: Boolean
) {
    TitleText(R.string.restore_password_caption)

    val focusRequester = remember { FocusRequester() }

    TextField(
        value = email,
        enabled = enabled,
        textStyle = textFieldStyle,
        onValueChange = onEmailChanged,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .focusRequester(focusRequester),
        placeholder = {
            PlaceholderText(R.string.email)
        },
        trailingIcon = {
            val hasText = email.isNotEmpty()
            if (enabled && hasText) {
                // Shown only while the field is enabled and has text. A tap sends an empty string
                // through onEmailChanged rather than clearing the field locally.
                Icon(
                    Icons.Filled.Clear,
                    "clear text",
                    modifier = Modifier.offset(x = 10.dp).clickable { onEmailChanged("") }
                )
            }
        },
        keyboardOptions = KeyboardOptions(autoCorrect = false, keyboardType = KeyboardType.Email),
        keyboardActions = KeyboardActions(onDone = { onDone() }),
        singleLine = true,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            cursorColor = Color.White,
            focusedIndicatorColor = Color.White
        )
    )

    // Focus is requested only when the error is InvalidEmail, so entering this page without an
    // error leaves focus where it was. The effect runs again on each change of the error, and also
    // on entry if the error is already InvalidEmail.
    LaunchedEffect(validationError) {
        if (validationError == ValidationError.InvalidEmail) {
            delay(FOCUS_DELAY)
            focusRequester.requestFocus()
        }
    }
}

/**
 * Placeholder label in darkLabel color, using the same textFieldStyle as the typed input.
 */
@Composable
internal fun PlaceholderText(@StringRes id: Int) {
    val text = stringResource(id)
    Text(text, color = darkLabel, style = textFieldStyle)
}

/**
 * Page for the TypeNewPassword stage: a masked password field with a lock icon and a show or hide
 * toggle, where Done sends confirmData. The stage's userId and token are not read here.
 */
@Composable
private fun ColumnScope.NewPasswordViews(
    password: String,
    onPasswordChanged: (String) -> Unit,
    onDone: () -> Unit,
    validationError: ValidationError?,
    enabled: Boolean
) {
    TitleText(R.string.choose_your_password)

    val focusRequester = remember { FocusRequester() }

    // Held only in this page's composition and reset to hidden whenever the page leaves it; it
    // never passes through the actions. True shows plain text, false applies
    // PasswordVisualTransformation.
    var passwordVisibility by remember { mutableStateOf(false) }
    TextField(
        value = password,
        enabled = enabled,
        textStyle = textFieldStyle,
        onValueChange = onPasswordChanged,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .focusRequester(focusRequester),
        placeholder = {
            PlaceholderText(R.string.password)
        },
        leadingIcon = {
            Icon(Icons.Filled.Lock, null)
        },
        trailingIcon = {
            val image = if (passwordVisibility)
                Icons.Filled.Visibility
            else Icons.Filled.VisibilityOff

            IconButton(onClick = { passwordVisibility = !passwordVisibility })
            {
                Icon(imageVector = image, null)
            }
        },
        visualTransformation = if (passwordVisibility)
            VisualTransformation.None
        else
            PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(autoCorrect = false, keyboardType = KeyboardType.Password),
        keyboardActions = KeyboardActions(onDone = { onDone() }),
        singleLine = true,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            cursorColor = Color.White,
            focusedIndicatorColor = Color.White
        )
    )

    // Runs on entry and again on each change of validationError, including a change back to null,
    // and refocuses the field after 100 ms; the same error value arriving twice does not restart
    // it.
    LaunchedEffect(validationError) {
        delay(FOCUS_DELAY)
        focusRequester.requestFocus()
    }
}

/**
 * Sign-in password page: a forgot-password link above a masked field with a lock icon, and no
 * title. The enabled check sits inside the link's click lambda, so tapping it while busy does
 * nothing.
 */
@Composable
private fun ColumnScope.PasswordViews(
    password: String,
    onRestorePassword: () -> Unit,
    onPasswordChanged: (String) -> Unit,
    onDone: () -> Unit,
    validationError: ValidationError?,
    enabled: Boolean
) {
    Text(
        text = stringResource(R.string.forgot_password_question),
        modifier = Modifier
            .align(Alignment.End)
            .padding(end = 16.dp)
            .clickableWithoutRipple({ if (enabled) onRestorePassword() }),
        color = whiteTransparent50,
        fontSize = 15.sp,
        fontWeight = FontWeight.Light
    )

    val focusRequester = remember { FocusRequester() }

    var passwordVisibility by remember { mutableStateOf(false) }
    TextField(
        value = password,
        enabled = enabled,
        textStyle = textFieldStyle,
        onValueChange = onPasswordChanged,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp,start = 16.dp,end = 16.dp)
            .focusRequester(focusRequester),
        placeholder = {
            PlaceholderText(R.string.password)
        },
        leadingIcon = {
            Icon(Icons.Filled.Lock, null)
        },
        trailingIcon = {
            val image = if (passwordVisibility)
                Icons.Filled.Visibility
            else Icons.Filled.VisibilityOff

            IconButton(onClick = { passwordVisibility = !passwordVisibility })
            {
                Icon(imageVector = image, null)
            }
        },
        visualTransformation = if (passwordVisibility)
            VisualTransformation.None
        else
            PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(autoCorrect = false, keyboardType = KeyboardType.Password),
        keyboardActions = KeyboardActions(onDone = { onDone() }),
        singleLine = true,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            cursorColor = Color.White,
            focusedIndicatorColor = Color.White
        )
    )

    // Same focus rule as the new-password page: on entry and on each change of validationError,
    // after 100 ms.
    LaunchedEffect(validationError) {
        delay(FOCUS_DELAY)
        focusRequester.requestFocus()
    }
}

/**
 * Centered 20 sp title with 32 dp side padding; every page except the sign-in password page starts
 * with it.
 */
@Composable
private fun ColumnScope.TitleText(@StringRes id: Int) {
    Text(
        text = stringResource(id),
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(horizontal = 32.dp),
        fontSize = 20.sp,
        textAlign = TextAlign.Center,
    )
}

/**
 * Account-creation password page: like the new-password page, but with its own title, a
 * new-password placeholder and no lock icon.
 */
@Composable
private fun ColumnScope.CreateAccountPasswordViews(
    password: String,
    onPasswordChanged: (String) -> Unit,
    onDone: () -> Unit,
    validationError: ValidationError?,
    enabled: Boolean
) {
    TitleText(R.string.type_password_for_create_user)

    var passwordVisibility by remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }

    TextField(
        value = password,
        enabled = enabled,
        textStyle = textFieldStyle,
        onValueChange = onPasswordChanged,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .focusRequester(focusRequester),
        placeholder = {
            PlaceholderText(R.string.new_password)
        },
        trailingIcon = {
            val image = if (passwordVisibility)
                Icons.Filled.Visibility
            else Icons.Filled.VisibilityOff

            IconButton(onClick = { passwordVisibility = !passwordVisibility })
            {
                Icon(imageVector = image, null)
            }
        },
        visualTransformation = if (passwordVisibility)
            VisualTransformation.None
        else
            PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(autoCorrect = false, keyboardType = KeyboardType.Password),
        keyboardActions = KeyboardActions(onDone = { onDone() }),
        singleLine = true,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            cursorColor = Color.White,
            focusedIndicatorColor = Color.White
        )
    )

    // Refocuses the field 100 ms after entry and after each change of validationError.
    LaunchedEffect(validationError) {
        delay(FOCUS_DELAY)
        focusRequester.requestFocus()
    }
}

/**
 * Design-time preview that stacks the create-account and new-password stages, each as a one-stage
 * list at index 0, with actions that do nothing.
 */
@Preview
@Composable
private fun NativeLoginSheetPreview() {
    val actions = object : NativeLoginActions {
        override fun changePassword(password: String) {}
        override fun changeEmail(email: String) {}
        override fun confirmData() {}
        override fun restorePassword() {}
        override fun onPageChanged(pageIndex: Int) {}
    }

    QuariVioTheme() {
        Column(modifier = Modifier.fillMaxSize()) {
            val login = NativeLogin(
                email = "",
                password = "",
                stages = persistentListOf(NativeLogin.Stage.CreateAccountTypePassword),
                activeStageIndex = 0
            )
            NativeLoginSheet(nativeLogin = login, actions = actions, busy = false)

            Spacer(modifier = Modifier.height(50.dp))
            val login2 = NativeLogin(
                email = "",
                password = "",
                stages = persistentListOf(NativeLogin.Stage.TypeNewPassword(User.Id(""), "")),
                activeStageIndex = 0
            )
            NativeLoginSheet(nativeLogin = login2, actions = actions, busy = false)
        }
    }
}
