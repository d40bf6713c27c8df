/*
 * Offers an app update when the remote config announces one. A collector started in init shows
 * UpdateDialog for each announced version that is not null and differs from the stored skipped
 * version. The user's answer comes back through onConfirm as an event. handleOnConfirmEvent then
 * reads the version from the active dialog and either opens the store page or stores that version
 * as skipped.
 */
package com.quarivio.presentation.features.selfupdate

import com.quarivio.di.NoAuthScope
import com.quarivio.domain.config.RemoteConfig
import com.quarivio.domain.events.EventBus
import com.quarivio.domain.other.Settings
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.BaseViewModel
import com.quarivio.presentation.common.UiDialog
import com.quarivio.presentation.common.UiSheet
import com.quarivio.presentation.navigation.NavigationRouter
import com.quarivio.presentation.other.IntentHelper
import javax.inject.Inject

/**
 * Offers the stable version published by the remote config, unless the user skipped that version.
 */
class UpdateDialog(val version: String) : UiDialog {
    interface Actions {
        fun onConfirm(confirm: Boolean)
    }
}

@NoAuthScope
class SelfUpdateViewModel @Inject constructor(
    remoteConfig: RemoteConfig,
    private val settings: Settings,
    private val intentHelper: IntentHelper,
    eventBus: EventBus,
    navRouter: NavigationRouter,
) : BaseViewModel<SelfUpdateState, SelfUpdateEvent, UpdateDialog, UiSheet>(
    SelfUpdateState.Initial, eventBus, navRouter
), UpdateDialog.Actions {
    override val tag = "SelfUpdateViewModel"

    init {
        // The skipped version is read again on each emission, so a newer version is still offered
        // after an older one was skipped.
        remoteConfig.updateAvailableFlow.collectLaunched { version ->
            if (version != null && version != settings.getSkippedVersion()) {
                showDialog(UpdateDialog(version))
            }
        }
    }

    override fun wrapBaseEvent(event: BaseEvent) = SelfUpdateEvent.WrappedBaseEvent(event)

    override fun onConfirm(confirm: Boolean) = sendEvent(SelfUpdateEvent.OnConfirm(confirm))

    override suspend fun handleEvent(event: SelfUpdateEvent) = when (event) {
        is SelfUpdateEvent.OnConfirm -> handleOnConfirmEvent(event.confirm)
        is SelfUpdateEvent.WrappedBaseEvent -> handleBaseEvent(event.wrapped)
    }

    /**
     * "Update" opens the store page; "Later" skips this version, so it is not offered again.
     */
    private suspend fun handleOnConfirmEvent(confirm: Boolean) {
        // A confirm that arrives when no dialog is active is ignored.
        val dialog = activeDialog ?: return
        hideDialog()
        if (confirm) {
            intentHelper.openGooglePlay()
        } else {
            // The version comes from the dialog the user answered, not from any later flow value.
            settings.setSkippedVersion(dialog.version)
        }
    }
}
