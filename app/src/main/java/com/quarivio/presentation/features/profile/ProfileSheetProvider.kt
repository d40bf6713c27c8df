/*
 * Supplies the action sheet for the profile screen and picks its look and content from the current
 * ProfileSheet. DeleteAccount, Reminders and SecuredSettings each get their own composable. The
 * first two use the given view models, and SecuredSettings uses the variant and user carried by
 * the sheet itself. Hiding is handed to the hideSheet callback.
 */
package com.quarivio.presentation.features.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.quarivio.domain.config.AB06SpecialOfferVariant
import com.quarivio.presentation.common.ActionSheetProvider
import com.quarivio.presentation.features.profile.reminders.Reminders
import com.quarivio.presentation.features.profile.reminders.RemindersViewModel
import com.quarivio.presentation.theme.dark

class ProfileSheetProvider(
    private val sheet: ProfileSheet?,
    private val hideSheet: () -> Unit,
    private val deleteAccountViewModel: DeleteAccountViewModel,
    private val remindersViewModel: RemindersViewModel,
    private val onSelectVariant: (AB06SpecialOfferVariant) -> Unit
) : ActionSheetProvider {

    // The delete-account sheet sits on a translucent black background
    override val backgroundColor: Color
        get() = when (sheet) {
            ProfileSheet.DeleteAccount -> Color(0x22000000)
            else -> dark
        }

    /**
     * Only DeleteAccount hides the indicator. Reading this with a null sheet or any other
     * ProfileSheet value throws NoWhenBranchMatchedException.
     */
    override val showDragIndicator: Boolean
        get() = when (sheet) {
            ProfileSheet.DeleteAccount -> false
            ProfileSheet.Reminders, is ProfileSheet.SecuredSettings -> true
            else -> throw NoWhenBranchMatchedException()
        }

    /**
     * Runs the hide callback and returns true to report the hide as handled.
     */
    override fun onHideSheet(): Boolean {
        hideSheet()
        return true
    }

    @Composable
    override fun SheetContent(columnScope: ColumnScope) {
        // A null sheet or any other variant draws no content.
        when (sheet) {
            ProfileSheet.DeleteAccount -> DeleteAccount(deleteAccountViewModel)
            ProfileSheet.Reminders -> Reminders(remindersViewModel)
            is ProfileSheet.SecuredSettings -> SecuredSettings(
                variant = sheet.activeVariant,
                user = sheet.user,
                onSelect = onSelectVariant
            )
            else -> {}
        }
    }
}
