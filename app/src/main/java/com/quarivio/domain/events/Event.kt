/*
 * Models the app's events as one closed hierarchy with two families. Nested AnalyticsEvent
 * subclasses carry a fixed event name and an optional ordered list of string key/value pairs, and
 * their constructors turn domain values into those strings. The other subclasses are plain events
 * that carry domain objects, such as ids, tokens, throwables or results, as properties. Content
 * events get their pairs from contentParams and may append more pairs after them.
 */
package com.quarivio.domain.events

import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.LoginMethod
import com.quarivio.domain.model.Playlist
import com.quarivio.domain.model.Quote
import com.quarivio.domain.model.Video

/**
 * Being sealed, Event can only be subclassed here, so a `when` over Event can cover every case.
 * Events declared as `object` are singletons with fixed parameters, while class events build a new
 * parameter list each time one is constructed.
 */
sealed class Event {
    object AppOpen : AnalyticsEvent("app_open")
    object FirstAppOpen : AnalyticsEvent("first_app_open")
    class PageView(pageName: String) : AnalyticsEvent("page_view", listOf("name" to pageName))
    /**
     * Paywall events record the source's analyticsName rather than the source object, so each
     * parameter value is already a plain string.
     */
    class PageViewPaywall(source: PaywallSource) : AnalyticsEvent("page_view_paywall", listOf("source" to source.analyticsName))
    class PaymentStart(productId: String, source: PaywallSource) : AnalyticsEvent("payment_start", listOf("name" to productId, "source" to source.analyticsName))
    class PaymentFinish(productId: String, source: PaywallSource) : AnalyticsEvent("payment_finish", listOf("name" to productId, "source" to source.analyticsName))
    /**
     * Cancel and failure use the same keys, in the same order, under different event names, and
     * the error text is sent as it is given.
     */
    class PaymentCancelled(productId: String, source: PaywallSource, error: String) : AnalyticsEvent("payment_cancel", listOf("name" to productId, "error" to error, "source" to source.analyticsName))
    class PaymentFailure(productId: String, source: PaywallSource, error: String) : AnalyticsEvent("payment_failure", listOf("name" to productId, "error" to error, "source" to source.analyticsName))

    object OnboardingStart : AnalyticsEvent("onboarding_start")
    object OnboardingFinish : AnalyticsEvent("onboarding_finish")
    /**
     * The page index is sent as a string under "number", because every parameter value must be a
     * String.
     */
    class OnboardingPageView(page: OnboardingPage) : AnalyticsEvent("onboarding_page_view", listOf("name" to page.screenName, "number" to page.index.toString()))
    /**
     * The Boolean is turned into text by toString, so "creation" is "true" or "false".
     */
    class OnboardingSignIn(method: LoginMethod, isNew: Boolean) : AnalyticsEvent(
        "onboarding_signin",
        listOf(
            "method" to method.code,
            "creation" to isNew.toString(),
        ),
    )

    /**
     * The whole list becomes one value through List.toString, so the options a and b are sent as
     * "[a, b]".
     */
    class OnboardingTapContinue(number: Int, options: List<String>) : AnalyticsEvent(
        "onboarding_tap_continue",
        listOf(
            "number" to number.toString(),
            "option" to options.toString(),
        ),
    )

    object DeleteAccount : AnalyticsEvent("delete_account")
    class DeleteAccountReason(reason: String) : AnalyticsEvent("delete_account_reason", listOf("reason" to reason))

    class AcPlaylistSave(playlist: Playlist) : AnalyticsEvent("ac_playlist_save", contentParams(playlist))
    class AcPlaylistShare(playlist: Playlist) : AnalyticsEvent("ac_playlist_share", contentParams(playlist))
    class AcPlaylistUnsave(playlist: Playlist) : AnalyticsEvent("ac_playlist_unsave", contentParams(playlist))
    /**
     * The primary constructor is private, so callers can only build this event from an Audio or a
     * Video. Each public constructor turns its item into pairs with contentParams.
     */
    class AcContentPlay private constructor(params: List<Pair<String, String>>) : AnalyticsEvent("ac_content_play", params) {
        constructor(audio: Audio) : this(contentParams(audio))
        constructor(video: Video) : this(contentParams(video))
    }
    class AcContentPause private constructor(params: List<Pair<String, String>>) : AnalyticsEvent("ac_content_pause", params) {
        constructor(audio: Audio) : this(contentParams(audio))
        constructor(video: Video) : this(contentParams(video))
    }
    class AcContentShare private constructor(params: List<Pair<String, String>>) : AnalyticsEvent("ac_content_share", params) {
        constructor(audio: Audio) : this(contentParams(audio))
        constructor(video: Video) : this(contentParams(video))
    }
    /**
     * Like, unlike and download pass true as the second argument to contentParams, whereas play,
     * pause and share use its default.
     */
    class AcContentLike private constructor(params: List<Pair<String, String>>) : AnalyticsEvent("ac_content_like", params) {
        constructor(audio: Audio) : this(contentParams(audio, true))
        constructor(video: Video) : this(contentParams(video, true))
    }
    class AcContentUnlike private constructor(params: List<Pair<String, String>>) : AnalyticsEvent("ac_content_unlike", params) {
        constructor(audio: Audio) : this(contentParams(audio, true))
        constructor(video: Video) : this(contentParams(video, true))
    }
    class AcContentDownload private constructor(params: List<Pair<String, String>>) : AnalyticsEvent("ac_content_download", params) {
        constructor(audio: Audio) : this(contentParams(audio, true))
        constructor(video: Video) : this(contentParams(video, true))
    }
    class AcContentClick private constructor(
        params: List<Pair<String, String>>
    ) : AnalyticsEvent("ac_content_click", params) {
        /**
         * The audio variant passes true to contentParams and the video variant does not. Both add
         * "source" as the last pair, using List plus Pair, which makes a new list.
         */
        constructor(audio: Audio, source: ContentSource) : this(contentParams(audio, true) + ("source" to source.value))
        constructor(video: Video, source: ContentSource) : this(contentParams(video) + ("source" to source.value))
    }

    class AcRemindersOn(repeats: Boolean) : AnalyticsEvent("ac_reminders_on", listOf("repeats" to repeats.toString()))
    object AcRemindersOff : AnalyticsEvent("ac_reminders_off")
    /**
     * The "repeat" flag is appended after the audio's content pairs.
     */
    class AcAlarmOn(repeat: Boolean, audio: Audio) : AnalyticsEvent("ac_alarm_on", contentParams(audio) + ("repeat" to repeat.toString()))
    class AcAlarmContinuePlaying(id: Audio.Id) : AnalyticsEvent("ac_alarm_continue_playing", listOf("id" to id.value.toString()))
    /**
     * The search text is sent as it is typed, together with the result count as a string, so a
     * count of 0 is sent as "0".
     */
    class AcSearch(text: String, count: Int) : AnalyticsEvent("ac_search", listOf("string" to text, "result" to count.toString()))
    class AcContentAddPlaylist(audio: Audio) : AnalyticsEvent("ac_content_add_playlist", contentParams(audio, true))
    class AcContentAddQueue(audio: Audio) : AnalyticsEvent("ac_content_add_queue", contentParams(audio, true))
    class AcQuoteLike(quoteId: Quote.Id) : AnalyticsEvent("ac_quote_like", listOf("id" to quoteId.value.toString()))
    class AcClick(target: String) : AnalyticsEvent("ac_click", listOf("name" to target))
    class AcGiftRedeem(productId: String) : AnalyticsEvent("ac_gift_redeem", listOf("profuctId" to productId))
    class AdPlay(quoteId: Quote.Id) : AnalyticsEvent("ad_play", listOf("ad_id" to quoteId.value.toString()))
    class NaErrorShown(message: String) : AnalyticsEvent("na_error_shown", listOf("message" to message))
    class AcPasswordResetSent(email: String) : AnalyticsEvent("ac_password_reset_sent", listOf("email" to email))

    // Ac Quotes
    class AcQuotesView(quoteId: Quote.Id, themeId: String) :
        AnalyticsEvent("ac_quotes_view", listOf("id" to quoteId.value.toString(), "theme_id" to themeId))
    class AcQuotesShare(quoteId: Quote.Id, destination: String) :
        AnalyticsEvent("ac_quotes_share", listOf("id" to quoteId.value.toString(), "method" to "snapshot", "destination" to destination))
    class AcQuotesSelectTheme(id: String) :
        AnalyticsEvent("ac_quotes_select_theme", listOf("theme_id" to id))

    /**
     * Data-class equality compares payloads. Throwable keeps identity equals, so two
     * UnhandledException events are equal only when they wrap the same throwable instance.
     */
    data class UnhandledException(val throwable: Throwable) : Event()
    data class AudioPlayed(val audio: Audio) : Event()
    data class ShowQuote(val quoteId: Quote.Id) : Event()
    /**
     * playlistId is nullable, so audio can be requested outside a playlist.
     */
    data class PlayAudio(val audioId: Audio.Id, val playlistId: Playlist.Id?, val source: ContentSource) : Event()
    data class PlayVideo(val videoId: Video.Id, val source: ContentSource) : Event()

    data class EliteGranted(val succeeded: Boolean) : Event()
    /**
     * This is a plain class, not a data class, so two instances with the same ids are not equal
     * and it has no generated copy or toString.
     */
    class GiftRedeemStarted(val productId: String, val giftId: String, val fromUserId: String) : Event()
    data class NewDeviceToken(val token: String) : Event()

    //region events from Quarivio Coach
    object CoachOnboardingStart : AnalyticsEvent("ac_pepcoach_onboarding_start")
    object CoachOnboardingFinish : AnalyticsEvent("ac_pepcoach_onboarding_finish")
    object CoachAddContactPageView : AnalyticsEvent("ac_pepcoach_add_contact_page_view")
    /**
     * Added and removed contact events use the same keys, with the CoachSource value sent under
     * "from".
     */
    class CoachContactAdded(title: String, source: CoachSource) : AnalyticsEvent("ac_pepcoach_contact_added", listOf("contact" to title, "from" to source.value))
    class CoachContactRemoved(title: String, source: CoachSource) : AnalyticsEvent("ac_pepcoach_contact_removed", listOf("contact" to title, "from" to source.value))
    class CoachContactProfileView(title: String) : AnalyticsEvent("ac_pepcoach_contact_profile_page_view", listOf("contact" to title))
    object CoachContactsListPageView : AnalyticsEvent("ac_pepcoach_contacts_list_page_view")

    class CoachConversationStarted(title: String) : AnalyticsEvent("ac_pepcoach_conversation_started", listOf("contact" to title))
    /**
     * The first-message flag is sent as "yes" or "no", unlike the other Boolean parameters here,
     * which are sent as "true" or "false".
     */
    class CoachMessageSent(title: String, isFirstMessage: Boolean, message: String) :
        AnalyticsEvent("ac_pepcoach_message_sent", listOf("contact" to title, "first_message" to if (isFirstMessage) "yes" else "no", "message" to message))

    class CoachMessageReceived(title: String, tokenCount: Int) :
        AnalyticsEvent("ac_pepcoach_message_received", listOf("contact" to title, "tokens" to tokenCount.toString()))

    object CoachAnnouncement : AnalyticsEvent("ac_pepcoach_announcement_modal_view")
    /**
     * The flag is sent as a word under "action": true becomes "continue" and false becomes "exit".
     */
    class CoachAnnouncementExit(discover: Boolean) :
        AnalyticsEvent("ac_click_pepcoach_announcement", listOf("action" to if (discover) "continue" else "exit"))
    //endregion

    abstract class AnalyticsEvent(
        val name: String,
        val params: List<Pair<String, String>>? = null,
    ) : Event() {
        /**
         * Renders the event as name and params through List and Pair toString. For example,
         * PageView("home") prints "page_view : [(name, home)]" and AppOpen prints "app_open :
         * null".
         */
        override fun toString(): String = "$name : $params"
    }

    companion object
}
