/*
 * Builds the sheet that asks for an email during Facebook sign-in, along with the sheet state that
 * carries it. FacebookLogin is a LoginSheet variant holding the typed email, the access token and
 * an optional validation error. FacebookLoginSheet draws a title, an email field, a progress
 * indicator or an equal-height gap, and a confirm button. It reads only its parameters and reports
 * every edit and confirmation through FacebookLoginActions, so the caller must feed the changed
 * email back in. While busy, both the field and the button are disabled.
 */
package com.quarivio.presentation.features.login

import com.facebook.AccessToken
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarivio.R
import com.quarivio.presentation.common.QuarivioButton
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.textFieldStyle

/**
 * validationError defaults to null, so a freshly built sheet starts with no error.
 */
internal data class FacebookLogin(
    val email: String,
    val accessToken: AccessToken,
    val validationError: ValidationError? = null,
) : LoginSheet()

@Composable
fun ColumnScope.FacebookLoginSheet(
    email: String,
    busy: Boolean,
    validationError: ValidationError?,
    actions: FacebookLoginActions,
) {
    Text(
        text = stringResource(R.string.type_in_your_email),
        modifier = Modifier.align(Alignment.CenterHorizontally),
        fontSize = 20.sp,
    )

    /**
     * Remembered so the same requester survives recomposition, which lets the effect below move
     * focus to this field.
     */
    val emailFocusRequester = remember { FocusRequester() }
    val colors = TextFieldDefaults.textFieldColors(
        backgroundColor = Color.Transparent,
        cursorColor = Color.White,
        focusedIndicatorColor = Color.White
    )
    val keyboardOptions = KeyboardOptions(
        autoCorrect = false,
        keyboardType = KeyboardType.Email
    )
    /**
     * Pressing Done on the keyboard confirms just as the button does.
     */
    val keyboardActions = KeyboardActions(onDone = { actions.confirmData() })
    TextField(
        value = email,
        singleLine = true,
        enabled = !busy,
        textStyle = textFieldStyle,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .focusRequester(emailFocusRequester),
        onValueChange = actions::changeEmail,
        label = null,
        placeholder = {
            Text(text = "name@mail.example")
        },
        trailingIcon = {
            if (email.isNotEmpty()) {
                // Shown only while the field has text. Tapping it sends an empty string through
                // changeEmail, and the field clears once the caller passes that back as email.
                Icon(
                    imageVector = Icons.Filled.Clear,
                    contentDescription = "clear text",
                    modifier = Modifier
                        .offset(x = 10.dp)
                        .clickable(onClick = { actions.changeEmail("") })
                )
            }
        },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        colors = colors,
    )
    // Moves focus back to the email field when it fails validation.
    DisposableEffect(validationError) {
        // The effect is keyed on validationError, so it reruns only when the error value changes;
        // a second identical InvalidEmail in a row does not refocus the field.
        if (validationError == ValidationError.InvalidEmail) {
            emailFocusRequester.requestFocus()
        }
        // There is nothing to release, but DisposableEffect still requires an onDispose block.
        onDispose {
        }
    }

    /**
     * The indicator takes 8 dp of top padding plus 56 dp of height, which equals the 64 dp spacer
     * in the other branch, so the button does not jump when busy toggles.
     */
    if (busy) {
        CircularProgressIndicator(
            modifier = Modifier
                .padding(top = 8.dp)
                .height(56.dp)
                .align(Alignment.CenterHorizontally)
        )
    } else {
        Spacer(modifier = Modifier.height(64.dp))
    }

    /**
     * navigationBarsPadding and imePadding keep the button above the system navigation bar and the
     * on-screen keyboard.
     */
    QuarivioButton(
        false,
        onClick = actions::confirmData,
        enabled = !busy,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
            .navigationBarsPadding()
            .imePadding()
    ) {
        Text(text = stringResource(id = R.string.confirm))
    }

    Spacer(modifier = Modifier.height(16.dp))
}

@Composable
@Preview
fun FacebookLoginPreview() {
    QuariVioTheme {

    }
}
