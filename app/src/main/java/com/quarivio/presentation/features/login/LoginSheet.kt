/*
 * Sealed root for sheets the login screen can show; NativeLogin extends it.
 */
package com.quarivio.presentation.features.login

import com.quarivio.presentation.common.UiSheet

internal sealed class LoginSheet : UiSheet
