/*
 * Drives the profile screen. The public action methods only wrap their arguments into ProfileEvent
 * values and pass them to sendEvent, and handleEvent then dispatches each event to a private
 * suspend handler. Handlers update the shared ProfileState by copying currentState, open dialogs
 * and sheets, and call the auth, profile, products and Facebook services, often inside
 * performBusyAction. The init block keeps the state in step with the user flow, the current plan
 * and membership. The photo URL and Facebook flag change only through the user collector, so
 * reload handlers never set them.
 */
package com.quarivio.presentation.features.profile

import com.quarivio.BuildConfig
import com.quarivio.data.services.FacebookLoginManager
import com.quarivio.data.services.SupportMessenger
import com.quarivio.di.UserScope
import com.quarivio.domain.config.AB06SpecialOfferVariant
import com.quarivio.domain.config.RemoteConfig
import com.quarivio.domain.events.Event
import com.quarivio.domain.events.EventBus
import com.quarivio.domain.events.PaywallSource
import com.quarivio.domain.model.User
import com.quarivio.domain.model.isLifetime
import com.quarivio.domain.services.AuthService
import com.quarivio.domain.services.ProductsService
import com.quarivio.domain.services.ProfileService
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.BaseViewModel
import com.quarivio.presentation.navigation.NavigationRouter
import com.quarivio.presentation.navigation.Screen
import com.quarivio.presentation.other.IntentHelper
import io.github.aakira.napier.Napier
import java.util.concurrent.CancellationException
import javax.inject.Inject

private const val TAG = "ProfileViewModel"

@UserScope
class ProfileViewModel @Inject constructor(
    private val cameraViewModel: CameraViewModel,
    internal val authService: AuthService,
    internal val profileService: ProfileService,
    private val productsService: ProductsService,
    internal val facebookLoginManager: FacebookLoginManager,
    private val intentHelper: IntentHelper,
    private val supportMessenger: SupportMessenger,
    private val remoteConfig: RemoteConfig,
    eventBus: EventBus,
    navigationRouter: NavigationRouter
) : BaseViewModel<ProfileState, ProfileEvent, ProfileDialog, ProfileSheet>(
    initialState = ProfileState.initial,
    eventBus = eventBus,
    navRouter = navigationRouter), ProfileActions {

    override val tag: String = "ProfileViewModel"

    init {
        profileService.userFlow.collectLaunched {
            onUserChanged(it)
        }

        // Whatever the service emits, null included, replaces the stored plan.
        productsService.currentPlan.collectLaunched {
            setState(currentState.copy(plan = it))
        }

        // Recomputes isLifetime on every membership change, replacing the value captured in
        // ProfileState.initial.
        subscribeMembership {
            setState(currentState.copy(isLifetime = it.isLifetime()))
        }
    }

    /**
     * A null user gives a null name and image and, through the elvis default, a false Facebook
     * flag. Any emission also overwrites a name typed through OnNameChanged but not yet committed.
     */
    private suspend fun onUserChanged(user: User?) {
        setState(currentState.copy(
            userName = user?.name,
            profileImageUrl = user?.profilePicUrl,
            isFacebookConnected = user?.isFacebookConnected ?: false
        ))
    }

    override suspend fun handleEvent(event: ProfileEvent) {
        // Wrapped base events go back to the base class handler; each other event goes to one
        // private handler below.
        when (event) {
            is ProfileEvent.WrappedBaseEvent -> handleBaseEvent(event.wrapped)
            is ProfileEvent.Refresh -> handleRefreshEvent()
            is ProfileEvent.CommitName -> handleCommitNameEvent()
            is ProfileEvent.OnNameChanged -> handleOnNameChangedEvent(event.name)
            is ProfileEvent.PerformAction -> handlePerformActionEvent(event.action)
            is ProfileEvent.Logout -> handleLogoutEvent()
            is ProfileEvent.ConfirmLogout -> handleConfirmLogoutEvent(event.confirmed)
            is ProfileEvent.TakePhoto -> handleTakePhoto()
            is ProfileEvent.ConfirmDisconnectFacebook -> handleConfirmDisconnectFacebookEvent(event.confirmed)
            is ProfileEvent.DeleteAccount -> handleDeleteAccountEvent()
            is ProfileEvent.OnClickVersion -> handleOnClickVersionEvent()
            is ProfileEvent.SelectVariant -> handleSelectVariantEvent(event.variant)
        }
    }

    /**
     * The sheet is hidden before the variant is forced, so it is already closed if forceVariant
     * throws.
     */
    private suspend fun handleSelectVariantEvent(variant: AB06SpecialOfferVariant) {
        hideSheet()
        remoteConfig.forceVariant(variant)
    }

    private suspend fun handleOnClickVersionEvent() {
        // Outside sandbox builds, tapping the version does nothing. The sheet receives the variant
        // and user read at tap time and is not rebuilt if either changes while it is open.
        if (BuildConfig.SANDBOX) {
            showSheet(ProfileSheet.SecuredSettings(
                remoteConfig.specialOfferVariant,
                profileService.currentUser
            ))
        }
    }

    private suspend fun handleDeleteAccountEvent() {
        // The analytics event is sent before the confirmation sheet appears, so it counts taps,
        // not completed deletions.
        eventBus.send(Event.AcClick("delete_account"))
        showSheet(ProfileSheet.DeleteAccount)
    }

    private suspend fun handleConfirmDisconnectFacebookEvent(confirmed: Boolean) {
        // The dialog closes for both answers; only a confirmed answer goes on.
        hideDialog()

        if (!confirmed) return

        // With no access token or user id the detach is skipped without notice. Reload runs only
        // after detachFacebook returns.
        facebookLoginManager.accessToken?.userId?.let { userId ->
            performBusyAction {
                authService.detachFacebook(userId)
                profileService.reload()
            }
        }
    }

    private suspend fun handleTakePhoto() {
        // A null result from takePhoto skips both upload and reload. reload() runs after the busy
        // action and only queues a Refresh, which runs its own busy action.
        cameraViewModel.takePhoto()?.let { bitmap ->
            performBusyAction {
                profileService.uploadProfilePhoto(bitmap)
            }
            reload()
        }
    }

    private suspend fun handleConfirmLogoutEvent(confirmed: Boolean) {
        hideDialog()

        if (!confirmed) return

        // The steps run in order inside one busy action: blank the device token, then log out of
        // Facebook, then end the auth session. If one throws, the later ones do not run.
        performBusyAction {
            profileService.setDeviceToken("")
            facebookLoginManager.logout()
            authService.logout()
        }
    }

    private suspend fun handleLogoutEvent() {
        showDialog(ProfileDialog.Logout)
    }

    /**
     * Unlisted actions fall to the empty else branch and only reach the analytics step below.
     */
    private suspend fun handlePerformActionEvent(dest: ProfileAction) {
        when (dest) {
            ProfileAction.GetElite -> {
                showSubscriptionPlans(PaywallSource.GetElite)
            }
            ProfileAction.Reminders -> {
                showSheet(ProfileSheet.Reminders)
            }
            ProfileAction.Alarm -> {
                // The navigation is handed to requiredElite as a block, with PaywallSource.Alarm,
                // rather than run directly.
                requiredElite(PaywallSource.Alarm) {
                    navRouter.navigate(Screen.Profile.Alarm)
                }
            }
            ProfileAction.Facebook -> {
                // Branches on the cached flag, which comes from the last user emission.
                if (currentState.isFacebookConnected) {
                    showDisconnectFacebookDialog()
                }
                else {
                    connectToFacebook()
                }
            }
            ProfileAction.Instagram -> {
                intentHelper.openUrl("https://www.instagram.com/peptalkmotivation/")
            }
            ProfileAction.TikTok -> {
                intentHelper.openUrl("https://www.tiktok.com/@peptalkmotivation")
            }
            ProfileAction.Support -> {
                supportMessenger.displayMessenger()
            }
            ProfileAction.RestoreSubscription -> {
                restoreSubscription()
            }
            else -> {

            }
        }
        // Runs after the action's branch returns, so for RestoreSubscription the click event is
        // sent only once the restore finishes. Actions with no eventTarget send nothing.
        dest.eventTarget?.let {
            eventBus.send(Event.AcClick(it))
        }
    }

    private suspend fun restoreSubscription() {
        // The snapshot is used only to raise progress. The finally block copies currentState
        // again, so a plan emitted during the restore is kept when progress drops.
        val state = currentState
        try {
            setState(state.copy(progress = true))
            // A false result still shows the dialog, with isElite false. An exception skips the
            // dialog, but progress is still cleared.
            val success = productsService.restoreSubscription()
            showDialog(ProfileDialog.RestoreSubscription(isElite = success))
        }
        finally {
            // Clears the restoring flag whether or not the restore succeeded
            setState(currentState.copy(progress = false))
        }
    }

    /**
     * A CancellationException from login or the id replacement is logged at debug level and not
     * rethrown, and reload is then skipped. Other exceptions leave this method and reach
     * performBusyAction.
     */
    private suspend fun connectToFacebook() {
        performBusyAction {
            try {
                val token = facebookLoginManager.login()
                // The account's Facebook id and token are replaced before reload queues a Refresh.
                authService.replaceFacebookUserId(token.userId, token.token)
                reload()
            }
            catch (ex: CancellationException) {
                Napier.d(tag = tag, message = "Connect to Facebook cancelled")
            }
        }
    }

    private suspend fun showDisconnectFacebookDialog() {
        showDialog(ProfileDialog.DisconnectFacebook)
    }

    /**
     * Changes only local state; nothing is saved until CommitName.
     */
    private suspend fun handleOnNameChangedEvent(name: String) {
        setState(currentState.copy(userName = name))
    }

    private suspend fun handleCommitNameEvent() {
        val userName = currentState.userName
        // A null or empty name is never sent, so clearing the field and committing keeps the
        // stored name. For example, "" is skipped and "Ann" is saved.
        if (!userName.isNullOrEmpty()) {
            profileService.setMyName(userName)
        }
    }

    /**
     * Refresh is what reload() queues; it runs the service reload inside a busy action.
     */
    private suspend fun handleRefreshEvent() {
        performBusyAction {
            profileService.reload()
        }
    }

    override fun wrapBaseEvent(event: BaseEvent): ProfileEvent.WrappedBaseEvent {
        return ProfileEvent.WrappedBaseEvent(event)
    }

    /**
     * Like the other public methods below, this only wraps its arguments into an event for
     * sendEvent; the matching handler above does the work.
     */
    override fun reload() {
        sendEvent(ProfileEvent.Refresh)
    }

    override fun changeName(name: String) {
        sendEvent(ProfileEvent.OnNameChanged(name))
    }

    override fun commitName() {
        sendEvent(ProfileEvent.CommitName)
    }

    override fun performAction(action: ProfileAction) {
        sendEvent(ProfileEvent.PerformAction(action))
    }

    override fun logout() {
        sendEvent(ProfileEvent.Logout)
    }

    override fun deleteAccount() {
        sendEvent(ProfileEvent.DeleteAccount)
    }

    override fun onClickVersion() {
        sendEvent(ProfileEvent.OnClickVersion)
    }

    /**
     * This method and the three after it are public but not overrides of ProfileActions.
     */
    fun confirmLogout(confirmed: Boolean) {
        sendEvent(ProfileEvent.ConfirmLogout(confirmed))
    }

    fun confirmDisconnectFacebook(confirmed: Boolean) {
        sendEvent(ProfileEvent.ConfirmDisconnectFacebook(confirmed))
    }

    fun takePhoto() {
        sendEvent(ProfileEvent.TakePhoto)
    }

    fun selectVariant(variant: AB06SpecialOfferVariant) {
        sendEvent(ProfileEvent.SelectVariant(variant))
    }
}
