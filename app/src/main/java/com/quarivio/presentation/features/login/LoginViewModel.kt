/*
 * Runs the login screen: each public action posts a LoginEvent, and handleEvent routes it to a
 * private handler that checks input, calls AuthService or FacebookLoginManager, and updates the
 * state, active sheet and dialog kept by BaseViewModel. Native email login is a sheet whose stage
 * list grows as the flow moves on, and ConfirmData picks the next step from the active stage.
 * Every successful login or registration ends in onUserLogin, which clears the sheet and dialog
 * and marks the state as logged in. At start it may restore saved credentials, and it marks the
 * state logged out when credentialsFlow emits null, but only once that restore has finished.
 */
package com.quarivio.presentation.features.login

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.facebook.AccessToken
import com.quarivio.BuildConfig
import com.quarivio.data.services.FacebookLoginManager
import com.quarivio.di.NoAuthScope
import com.quarivio.domain.BackendException
import com.quarivio.domain.events.Event
import com.quarivio.domain.events.EventBus
import com.quarivio.domain.model.LoginMethod
import com.quarivio.domain.model.User
import com.quarivio.domain.services.AuthService
import com.quarivio.domain.services.getCredentials
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.BaseViewModel
import com.quarivio.presentation.common.isValidEmail
import com.quarivio.presentation.common.isValidPassword
import com.quarivio.presentation.navigation.NavigationRouter
import com.quarivio.presentation.other.IntentHelper
import io.github.aakira.napier.Napier
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The three action interfaces are met by one-line methods at the end that only wrap their
 * arguments into LoginEvent values, so every change of state goes through handleEvent.
 */
@NoAuthScope
internal class LoginViewModel @Inject constructor(
    eventBus: EventBus,
    navigationRouter: NavigationRouter,
    private val authService: AuthService,
    private val facebookLoginManager: FacebookLoginManager,
    private val intentHelper: IntentHelper
) : BaseViewModel<LoginState, LoginEvent, LoginAlert, LoginSheet>(
    LoginState.Initial,
    eventBus,
    navigationRouter
), LoginActions, FacebookLoginActions, NativeLoginActions {

    /**
     * Used as the Napier tag when a Facebook login is cancelled.
     */
    override val tag = "LoginViewModel"
    /**
     * Starts true when saved credentials are disabled, so the collector in init acts on null
     * credentials at once; otherwise it stays false until loadSavedCredentials finishes.
     */
    private var savedCredRestored = BuildConfig.DISABLE_SAVED_CREDENTIALS
    /**
     * Copied from the newUser argument of each onUserLogin call and set back to false by a Start
     * event.
     */
    var isUserCreated = false
        private set

    init {
        if (!BuildConfig.DISABLE_SAVED_CREDENTIALS) {
            // The restore runs in a launched coroutine, so the collector below can receive values
            // before it completes.
            loadSavedCredentials()
        }
        // Only null credentials are handled here; the login paths set isLogged = true themselves.
        authService.credentialsFlow.collectLaunched(Dispatchers.Main.immediate) collectLaunched@{ creds ->
            if (creds == null) {
                if (!savedCredRestored) return@collectLaunched // ignore because this was not loaded yet
                // Clears busy and marks the user logged out, for example once the stored
                // credentials are removed after a restore.
                setState(currentState.copy(busy = false, isLogged = false))
            }
        }
    }

    private fun loadSavedCredentials() {
        viewModelScope.launch {
            // A null result, or a result whose value is null, both mean nothing was restored.
            val creds = authService.restoreSavedCredentials()?.value
            if (creds != null) {
                // A null login method means no OnboardingSignIn event is sent for a restored
                // session.
                onUserLogin(null, false)
            } else {
                setState(currentState.copy(busy = false, isLogged = false))
            }
            // Set after either branch, so the collector never marks the state logged out before
            // the restored state has been applied.
            savedCredRestored = true
        }
    }

    /**
     * Finds out whether the email has an account and moves the sheet to either the sign-in or the
     * create-account password stage.
     */
    private suspend fun checkEmail(loginSheet: NativeLogin) {
        // Read before the busy action starts, so the mode in force at confirm time decides how an
        // unknown email is treated.
        val loginOnly = currentState.loginOnly
        if (!loginSheet.email.isValidEmail()) {
            updateNativeLoginState(
                loginSheet.copy(
                    validationError = ValidationError.InvalidEmail
                )
            )
        } else performBusyAction {
            try {
                // first try to login with an empty password:
                // if the user is registered natively,
                // the password check will fail
                authService.login(loginSheet.email, "")
            } catch (e: BackendException.InvalidPassword) {
                // The account exists, so stage 1 becomes TypePassword; because the index changes,
                // updateNativeLoginState also sends a page-view event.
                updateNativeLoginState(
                    loginSheet.copy(
                        stages = persistentListOf(
                            NativeLogin.Stage.TypeEmail,
                            NativeLogin.Stage.TypePassword
                        ),
                        activeStageIndex = 1
                    ),
                    busy = false
                )
            } catch (e: BackendException.UserNotFound) {
                // In login-only mode no sign-up is offered, and the error is rethrown out of the
                // busy action.
                if (loginOnly) {
                    throw e
                } else {
                    // Unknown email with sign-up allowed: stage 1 becomes the create-account
                    // password page.
                    updateNativeLoginState(
                        loginSheet.copy(
                            stages = persistentListOf(
                                NativeLogin.Stage.TypeEmail,
                                NativeLogin.Stage.CreateAccountTypePassword
                            ),
                            activeStageIndex = 1
                        ),
                        busy = false
                    )
                }
            }
        }
    }

    private suspend fun checkPasswordAndLogin(loginSheet: NativeLogin) {
        if (!loginSheet.password.isValidPassword()) {
            updateNativeLoginState(
                loginSheet.copy(
                    validationError = ValidationError.InvalidPassword
                )
            )
        } else performBusyAction {
            // login reports failure by throwing, so onUserLogin is reached only when it returns
            // normally.
            authService.login(loginSheet.email, loginSheet.password)
            onUserLogin(LoginMethod.Email, false)
        }
    }

    private suspend fun handleConfirmRestorePassword(loginSheet: NativeLogin) {
        if (!loginSheet.email.isValidEmail()) {
            updateNativeLoginState(
                loginSheet.copy(
                    validationError = ValidationError.InvalidEmail
                )
            )
        } else {
            // Clears any earlier validation error before the request starts.
            showSheet(loginSheet.copy(validationError = null))
            performBusyAction {
                authService.resetPassword(loginSheet.email)
                // Order matters: busy is cleared and the sheet hidden before the CheckEmail dialog
                // appears; that dialog is closed later by an OnAlertClosed event.
                setState(currentState.copy(busy = false))
                hideSheet()
                showDialog(LoginAlert.CheckEmail(loginSheet.email))
                eventBus.send(Event.AcPasswordResetSent(loginSheet.email))
            }
        }
    }

    private suspend fun handleConfirmFacebookEmail(loginSheet: FacebookLogin) {
        if (!loginSheet.email.isValidEmail()) {
            // The Facebook sheet is updated with showSheet directly rather than
            // updateNativeLoginState, so no page-view event is sent.
            showSheet(loginSheet.copy(validationError = ValidationError.InvalidEmail))
        } else {
            showSheet(loginSheet.copy(validationError = null))
            performBusyAction {
                // Registers the confirmed email together with the Facebook access token that was
                // carried in the sheet.
                authService.register(loginSheet.email, loginSheet.accessToken)
                onUserRegistered(LoginMethod.Facebook)
            }
        }
    }

    private suspend fun handleConfirmPassword(loginSheet: NativeLogin) {
        if (!loginSheet.password.isValidPassword()) {
            updateNativeLoginState(
                loginSheet.copy(
                    validationError = ValidationError.InvalidPassword
                )
            )
        } else {
            showSheet(loginSheet.copy(validationError = null))
            performBusyAction {
                authService.register(loginSheet.email, loginSheet.password)
                onUserRegistered(LoginMethod.Email)
            }
        }
    }

    /**
     * userId and token come from the password-reset link parsed in handleOnNewIntentEvent.
     */
    private suspend fun checkAndResetPassword(
        loginSheet: NativeLogin,
        userId: User.Id,
        token: String
    ) {
        if (!loginSheet.password.isValidPassword()) {
            updateNativeLoginState(
                loginSheet.copy(
                    validationError = ValidationError.InvalidPassword
                )
            )
        } else performBusyAction {
            authService.changePassword(userId, token, loginSheet.password)
            // Logs the user in without a further login call, recording PasswordReset as the
            // sign-in method.
            onUserLogin(LoginMethod.PasswordReset, false)
        }
    }

    /**
     * Chooses the confirm action from the sheet type and, for native login, from the stage; for
     * example, confirming on TypePassword runs checkPasswordAndLogin. With no sheet, nothing
     * happens.
     */
    private suspend fun handleConfirmDataEvent() = when (val active = activeSheet) {
        is FacebookLogin -> {
            handleConfirmFacebookEmail(active)
        }
        is NativeLogin -> when (val stage = active.stage) {
            NativeLogin.Stage.TypeEmail -> checkEmail(active)
            NativeLogin.Stage.RestorePassword -> handleConfirmRestorePassword(active)
            NativeLogin.Stage.CreateAccountTypePassword -> handleConfirmPassword(active)
            NativeLogin.Stage.TypePassword -> checkPasswordAndLogin(active)
            is NativeLogin.Stage.TypeNewPassword -> {
                checkAndResetPassword(active, userId = stage.userId, token = stage.token)
            }
        }
        else -> {}
    }

    private suspend fun handleOnAlertClosedEvent() {
        // Only the CheckEmail dialog is dismissed here; any other dialog stays open.
        if (activeDialog is LoginAlert.CheckEmail) {
            hideDialog()
        }
    }

    private suspend fun resetPassword(userId: User.Id, token: String) {
        val cs = currentState
        val active = activeSheet as? NativeLogin
        // Only when isLogged is exactly false; otherwise the reset link is dropped. The new sheet
        // has a single stage and keeps any email already typed.
        if (cs.isLogged == false) {
            showSheet(
                NativeLogin(
                    email = active?.email.orEmpty(),
                    password = "",
                    stages = persistentListOf(
                        NativeLogin.Stage.TypeNewPassword(userId, token)
                    ),
                    activeStageIndex = 0
                )
            )
        }
    }

    private suspend fun handleFacebookSignInEvent() {
        performBusyAction {
            try {
                // Returns the Facebook access token used for both the backend login and the email
                // lookup below.
                val at = facebookLoginManager.login()
                try {
                    // UserNotFound from either this call or onUserLogin is caught by the empty
                    // handlers and falls through to account creation.
                    authService.facebookLogin(at.userId, at.token)
                    try {
                        onUserLogin(LoginMethod.Facebook, true)
                        return@performBusyAction
                    } catch (ignored: BackendException.UserNotFound) {
                    }
                } catch (ignored: BackendException.UserNotFound) {
                }
                // Fetches the Facebook email and posts CreateFacebookAccount, which opens the
                // Facebook sheet so the user can confirm it.
                val email = facebookLoginManager.getUserEmail(at)
                sendEvent(LoginEvent.CreateFacebookAccount(at, email))
                return@performBusyAction
            } catch (e: CancellationException) {
                Napier.d("Facebook login cancelled", tag = tag)
            }
        }
    }

    private suspend fun handleChangeEmailEvent(email: String) {
        // The typed email goes to whichever kind of sheet is open.
        when (val active = activeSheet) {
            is NativeLogin -> updateNativeLoginState(active.copy(email = email))
            is FacebookLogin -> showSheet(active.copy(email = email))
            else -> {}
        }
    }

    private suspend fun handleChangePasswordEvent(password: String) {
        val active = activeSheet as? NativeLogin
        if (active != null) {
            updateNativeLoginState(active.copy(password = password))
        }
    }

    private suspend fun handleRestorePasswordEvent() {
        val active = activeSheet as NativeLogin?
        if (active != null) {
            // Shows the restore page as stage 2, after the email and password pages.
            updateNativeLoginState(
                active.copy(
                    stages = persistentListOf(
                        NativeLogin.Stage.TypeEmail,
                        NativeLogin.Stage.TypePassword,
                        NativeLogin.Stage.RestorePassword
                    ),
                    activeStageIndex = 2
                )
            )
        }
    }

    /**
     * A null busy keeps the current flag, and a null sheet hides it. A page-view event is sent
     * only when no native sheet was open or the stage index changed, for example going from index
     * 0 to 1 sends stages[1].page.
     */
    private suspend fun updateNativeLoginState(loginSheet: NativeLogin?, busy: Boolean? = null) {
        val cs = currentState
        setState(
            cs.copy(
                busy = busy ?: cs.busy
            )
        )
        if (loginSheet != null) {
            val activeLogin = activeSheet as? NativeLogin
            if (activeLogin == null || loginSheet.activeStageIndex != activeLogin.activeStageIndex) {
                eventBus.send(
                    Event.OnboardingPageView(loginSheet.stages[loginSheet.activeStageIndex].page)
                )
            }
            showSheet(loginSheet)
        } else {
            hideSheet()
        }
    }

    /**
     * Every action and wrapped base event comes through here, one handler per event type.
     */
    override suspend fun handleEvent(event: LoginEvent) {
        when (event) {
            is LoginEvent.ChangeEmail -> handleChangeEmailEvent(event.email)
            is LoginEvent.ChangePassword -> handleChangePasswordEvent(event.password)
            LoginEvent.ConfirmData -> handleConfirmDataEvent()
            LoginEvent.OnAlertClosed -> handleOnAlertClosedEvent()
            LoginEvent.RestorePassword -> handleRestorePasswordEvent()
            LoginEvent.FacebookSignIn -> handleFacebookSignInEvent()
            is LoginEvent.CreateFacebookAccount -> {
                handleCreateFacebookAccount(event.email, event.accessToken)
            }
            is LoginEvent.OpenLink -> handleOpenLinkEvent(event.url)
            is LoginEvent.WrappedBaseEvent -> handleBaseEvent(event.wrapped)
            is LoginEvent.OnNewIntent -> handleOnNewIntentEvent(event.intent)
            LoginEvent.CancelNativeLogin -> handleCancelNativeLogin()
            is LoginEvent.NativeLoginPageChanged -> handleNativeLoginPageChangedEvent(event.page)
            LoginEvent.LoginWithEmail -> handleLoginWithEmail()
            is LoginEvent.Start -> handleStartEvent(event.loginOnly)
        }
    }

    private suspend fun handleStartEvent(loginOnly: Boolean) {
        // Start resets the created flag and replaces the whole state, dropping the earlier busy
        // and isLogged values.
        isUserCreated = false
        setState(
            LoginState(isLogged = false, busy = false, loginOnly = loginOnly)
        )
    }

    private suspend fun handleLoginWithEmail() {
        // Prefills from build config; orEmpty turns unset values into empty fields.
        updateNativeLoginState(
            NativeLogin(
                email = BuildConfig.AUTH_EMAIL.orEmpty(),
                password = BuildConfig.AUTH_PASSWORD.orEmpty(),
                stages = persistentListOf(NativeLogin.Stage.TypeEmail),
                activeStageIndex = 0
            )
        )
    }

    private suspend fun handleNativeLoginPageChangedEvent(page: Int) {
        val active = activeSheet as? NativeLogin
        if (active != null) {
            // Swiping the pager changes the stage index, which also sends a page-view event.
            updateNativeLoginState(active.copy(activeStageIndex = page))
        }
    }

    private suspend fun handleCancelNativeLogin() {
        updateNativeLoginState(null)
    }

    private suspend fun handleOnNewIntentEvent(intent: Intent) {
        // Accepts the app scheme or the link host, with path /pw, as a password-reset link.
        if ((intent.data?.scheme == "quarivio" || intent.data?.host == "app-link.example") &&
            intent.data?.path == "/pw"
        ) {
            // The s parameter is split on commas; for example s=abc,xyz gives User.Id("abc") and
            // token "xyz", while any other number of parts is ignored.
            intent.data?.getQueryParameter("s")?.split(",")?.let { it ->
                if (it.size == 2) resetPassword(User.Id(it[0]), it[1])
            }
        }
    }

    private fun handleOpenLinkEvent(url: String) {
        // Opens the link without changing state.
        intentHelper.openQuarivioUrl(url)
    }

    private suspend fun handleCreateFacebookAccount(email: String, accessToken: AccessToken) {
        // Holds the email and token until ConfirmData registers them in
        // handleConfirmFacebookEmail.
        showSheet(
            FacebookLogin(
                email = email,
                accessToken = accessToken
            )
        )
    }

    private suspend fun onUserLogin(loginMethod: LoginMethod?, newUser: Boolean) {
        // Every successful login path ends here; the sheet and dialog are cleared before the
        // logged-in state is set.
        isUserCreated = newUser
        hideSheet()
        hideDialog()
        setState(currentState.copy(busy = false, isLogged = true))
        // Sign-in analytics are sent only when a method is known, not for a restored session.
        if (loginMethod != null) {
            eventBus.send(Event.OnboardingSignIn(loginMethod, false))
        }
    }

    internal suspend fun onUserRegistered(loginMethod: LoginMethod) {
        // Records a new-user sign-in and the end of onboarding before checking for credentials.
        eventBus.send(com.quarivio.domain.events.Event.OnboardingSignIn(loginMethod, true))
        eventBus.send(com.quarivio.domain.events.Event.OnboardingFinish)
        val creds = authService.getCredentials()
        // The user is marked logged in only if credentials exist after registering; otherwise the
        // state is left unchanged.
        if (creds != null) {
            creds.userId
            onUserLogin(null, true)
        }
    }

    /**
     * Decides whether the sheet may be dismissed: a native sheet posts CancelNativeLogin and
     * allows it, the Facebook email sheet cannot be dismissed, and with no sheet it returns true.
     */
    fun canHideSheet(): Boolean {
        return when (activeSheet) {
            is NativeLogin -> {
                sendEvent(LoginEvent.CancelNativeLogin)
                true
            }
            is FacebookLogin -> {
                false
            }
            null -> {
                true
            }
        }
    }

    /**
     * Lets base events reach handleEvent, which passes them on to handleBaseEvent.
     */
    override fun wrapBaseEvent(event: BaseEvent) = LoginEvent.WrappedBaseEvent(event)

    override fun changeEmail(email: String) = sendEvent(LoginEvent.ChangeEmail(email))
    override fun confirmData() = sendEvent(LoginEvent.ConfirmData)
    override fun onPageChanged(page: Int) = sendEvent(LoginEvent.NativeLoginPageChanged(page))
    override fun changePassword(password: String) = sendEvent(LoginEvent.ChangePassword(password))
    override fun restorePassword() = sendEvent(LoginEvent.RestorePassword)
    override fun onAlertClosed() = sendEvent(LoginEvent.OnAlertClosed)
    override fun onFacebookSignIn() = sendEvent(LoginEvent.FacebookSignIn)
    override fun onLoginWithEmail() = sendEvent(LoginEvent.LoginWithEmail)
    override fun onLinkClick(link: String) = sendEvent(LoginEvent.OpenLink(link))
    /**
     * Called to start the screen; loginOnly makes an unknown email an error instead of a sign-up.
     */
    fun startLogin(loginOnly: Boolean) = sendEvent(LoginEvent.Start(loginOnly))
    /**
     * Forwards incoming intents so password-reset links can open the new-password sheet.
     */
    fun onNewIntent(intent: Intent) = sendEvent(LoginEvent.OnNewIntent(intent))
}
