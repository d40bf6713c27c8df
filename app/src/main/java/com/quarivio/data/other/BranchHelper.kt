/*
 * Wraps the Branch SDK for one activity. It starts a Branch session when the activity starts and
 * restarts one on each new intent. Both callbacks hand the link's JSON to handleBranchLink, which
 * turns it into a ContentRouter call or a GiftRedeemStarted event on the EventBus. The share
 * methods build short links from one shared BranchUniversalObject, and they fall back to web URLs
 * when no short link comes back. initialize is the static entry that registers Branch with the
 * Application.
 */
package com.quarivio.data.other

import android.app.Activity
import android.app.Application
import android.content.Intent

import com.quarivio.BuildConfig
import com.quarivio.di.NoAuthScope
import com.quarivio.domain.events.ContentSource
import com.quarivio.domain.events.Event
import com.quarivio.domain.events.EventBus
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.Gift
import com.quarivio.domain.model.Playlist
import com.quarivio.domain.model.Quote
import com.quarivio.domain.model.User
import com.quarivio.domain.model.Video

import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import io.branch.referral.util.LinkProperties
import io.github.aakira.napier.Napier

import javax.inject.Inject

import org.json.JSONObject

@NoAuthScope
class BranchHelper @Inject constructor(
    private val activity: Activity,
    private val contentRouter: ContentRouter,
    private val eventBus: EventBus
) {
    /**
     * One object is shared by every share link, so all of them carry the same public indexing
     * modes; only the LinkProperties differ from call to call.
     */
    private val buo = BranchUniversalObject()
        .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
        .setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)

    /**
     * Starts a session for the activity's current intent. On failure the callback only logs. On
     * success it routes the referring object's metadata, and it checks referringParams and
     * linkProperties for null separately.
     */
    fun onStartActivity() {
        Branch
            .sessionBuilder(activity)
            .withCallback { referringParams, linkProperties, error ->
                if (error != null) {
                    Napier.e("branch init failed. Caused by - ${error.message}", tag = TAG)
                } else {
                    Napier.i("branch init complete!", tag = TAG)
                    if(referringParams != null) {
                        Napier.d("title " + referringParams.title, tag = TAG)
                        Napier.d("CanonicalIdentifier ${referringParams.canonicalIdentifier}", tag = TAG)
                        // handleBranchLink reads all of its keys, +clicked_branch_link among them,
                        // from this converted metadata JSON.
                        val metadata = referringParams.contentMetadata.convertToJson()
                        Napier.d("metadata $metadata", tag = TAG)
                        handleBranchLink(metadata)
                    }
                    if(linkProperties != null) {
                        Napier.d("Channel ${linkProperties.channel}", tag = TAG)
                        Napier.d("control params ${linkProperties.controlParams}", tag = TAG)
                    }
                }
            }
            .withData(activity.intent?.data) // pass data from the link that was clicked
            .init()
    }

    /**
     * Handles a link that reaches an activity already running. The new intent replaces
     * activity.intent so reInit sees it, and the session JSON from the callback goes straight to
     * handleBranchLink.
     */
    fun onNewIntent(intent: Intent) {
        Napier.d("OnNewIntent: $intent", tag = TAG)
        // This extra makes Branch start a fresh session instead of keeping the one from
        // onStartActivity.
        intent.putExtra("branch_force_new_session", true)
        activity.intent = intent
        Branch.sessionBuilder(activity).withCallback { session, error ->
            if (error == null) {
                Napier.i(session.toString(), tag = TAG)
                if(session != null)  handleBranchLink(session)
            } else {
                Napier.e(error.message, tag = TAG)
            }
        }.reInit()
    }

    /**
     * Possible keys:
        audio
        playlist
        quote
        video
        giftId
     */
    private fun handleBranchLink(params: JSONObject) {
        Napier.d("Handle Branch Link: $params", tag = TAG)
        // getBoolean throws JSONException if this key is missing or is not a boolean. When the
        // value is false, nothing is routed.
        if (params.getBoolean("+clicked_branch_link")) {
            // optInt returns 0 and optString returns "" for absent keys, so 0 or empty means the
            // key is not in the link.
            val audioId = params.optInt("audio")
            val playlistId = params.optInt("playlist")
            val quoteId = params.optInt("quote")
            val productId = params.optString("giftProductId")
            val videoId = params.optInt("video")

            // Only the first present key acts, in the order audio, video, playlist, quote, gift.
            // For example, {audio: 12, playlist: 5} opens audio 12 with no playlist, because
            // from-playlist is absent and reads as 0.
            if (audioId != 0) {
                val fromPlaylistId = params.optInt("from-playlist")
                contentRouter.openAudio(
                    Audio.Id(audioId),
                    if (fromPlaylistId != 0) Playlist.Id(fromPlaylistId) else null,
                    ContentSource.BranchLink
                )
            } else if (videoId != 0) {
                contentRouter.openVideo(Video.Id(videoId), ContentSource.BranchLink)
            } else if (playlistId != 0) {
                contentRouter.openPlaylist(Playlist.Id(playlistId))
            } else if (quoteId != 0) {
                contentRouter.openQuote(Quote.Id(quoteId))
            } else if (productId.isNotEmpty()) {
                val giftId = params.optString("giftId")
                val fromUserId = params.optString("fromUserId")
                eventBus.send(Event.GiftRedeemStarted(productId, giftId, fromUserId))
            }
        }
    }

    /**
     * Builds link properties with channel "application" plus the given feature and tag, adds
     * $desktop_url when one is given, and adds each pair as a control parameter. These keys are
     * the ones handleBranchLink reads back. getShortUrl runs synchronously, and callers replace a
     * null result with a web URL.
     */
    private fun getShareLink(desktopUrl: String?, tag: String, params: Array<Pair<String, String>>, feature: String = "sharing"): String? {
        val lp: LinkProperties = LinkProperties()
            .setChannel("application")
            .setFeature(feature)
            .addTag(tag)
        desktopUrl?.let { lp.addControlParameter("\$desktop_url", it) }
        params.forEach {
            lp.addControlParameter(it.first, it.second)
        }
        return buo.getShortUrl(activity, lp)
    }

    /**
     * A missing playlist is sent as "0". For example, audio 7 alone gives audio=7 and
     * from-playlist=0, which handleBranchLink treats as no playlist.
     */
    fun getAudioUrl(audio: Audio, playlistId: Playlist.Id?): String {
        val desktopUrl = "https://app-site.example/audio/${audio.id.value}"
        return getShareLink(
            desktopUrl = desktopUrl,
            tag = "audio",
            params = arrayOf(
                "audio" to audio.id.value.toString(),
                "from-playlist" to (playlistId?.let { it.value.toString() } ?: "0")
            )
        ) ?: desktopUrl
    }

    fun getVideoUrl(video: Video): String {
        val desktopUrl = "https://app-site.example/video/${video.id.value}"
        return getShareLink(
            desktopUrl = desktopUrl,
            tag = "video",
            params = arrayOf("video" to video.id.value.toString())
        ) ?: desktopUrl
    }

    fun getPlaylistUrl(playlistId: Playlist.Id): String {
        val desktopUrl = "https://app-site.example/playlists/${playlistId.value}"
        return getShareLink(
            desktopUrl = desktopUrl,
            tag = "playlist",
            params = arrayOf("playlist" to playlistId.value.toString())
        ) ?: desktopUrl
    }

    /**
     * Quote links set no $desktop_url and fall back to the site root.
     */
    fun getQuoteUrl(quoteId: Quote.Id): String {
        return getShareLink(
            desktopUrl = null,
            tag = "quote",
            params = arrayOf("quote" to quoteId.value.toString())
        ) ?: "https://app-site.example"
    }

    /**
     * The nonce becomes giftId and the user becomes fromUserId. A non-empty giftProductId is what
     * makes handleBranchLink send GiftRedeemStarted.
     */
    fun getGiftUrl(type: Gift.Type, nonce: String, userId: User.Id): String {
        return getShareLink(
            desktopUrl = null,
            tag = "gift",
            feature = "gift",
            params = arrayOf(
                "giftProductId" to type.backendCode,
                "giftId" to nonce,
                "fromUserId" to userId.value
            )
        ) ?: "https://app-site.example"
    }

    companion object {
        fun initialize(app: Application) {
            // Branch logging is turned on only when BuildConfig.DEBUG_BRANCH is set, and always
            // before getAutoInstance.
            if (BuildConfig.DEBUG_BRANCH) Branch.enableLogging()
            Branch.getAutoInstance(app)
        }
    }
}
