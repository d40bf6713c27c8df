/*
 * Lists the actions offered on the profile screen. Each carries the drawable and string resource
 * ids used to show it, and ProfileActions.performAction and ProfileEvent.PerformAction both take
 * one of these values.
 */
package com.quarivio.presentation.features.profile

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.quarivio.R

enum class ProfileAction(
    @DrawableRes internal val imageId: Int,
    @StringRes internal val textId: Int,
    val eventTarget: String? = null,
) {
    GetElite(
        R.drawable.elite_badge,
        R.string.get_elite,
    ),
    /**
     * Reminders and Alarm are the only entries that set eventTarget; all others keep the null
     * default.
     */
    Reminders(
        R.drawable.ic_reminders,
        R.string.notifications_and_reminders,
        eventTarget = "me_reminders",
    ),
    Alarm(
        R.drawable.ic_alarm,
        R.string.alarm,
        eventTarget = "me_alarm",
    ),
    RestoreSubscription(
        R.drawable.ic_restore_purchases,
        R.string.restore_subscription,
    ),
    Facebook(
        R.drawable.ic_facebook_grey,
        R.string.connect_to_facebook,
    ),
    Instagram(
        R.drawable.ic_instagram_grey,
        R.string.follow_on_instagram,
    ),
    TikTok(
        R.drawable.ic_tiktok_grey,
        R.string.follow_on_tiktok,
    ),
    Support(
        R.drawable.ic_contact_support_grey,
        R.string.contact_support,
    );
}
