/*
 * Drives the video player screen: UI calls become VideoPlayerEvent values via sendEvent, and
 * handleEvent passes each one to a private handler that reads currentState and writes a new
 * VideoPlayerState with setState. A play event replaces the whole playlist, and the collector
 * started in init keeps each entry's download status current. Handlers gate downloads and premium
 * playback behind elite membership, open confirm dialogs, report watch progress, and post Ac*
 * events to the event bus. Indexes given to handlers are positions in currentState.videos.
 */
package com.quarivio.presentation.features.mediaplayers

import kotlin.time.Duration.Companion.seconds
import com.quarivio.di.UserScope
import com.quarivio.domain.events.ContentSource
import com.quarivio.domain.events.Event
import com.quarivio.domain.events.EventBus
import com.quarivio.domain.events.PaywallSource
import com.quarivio.domain.model.DownloadStatus
import com.quarivio.domain.model.Membership
import com.quarivio.domain.model.Video
import com.quarivio.domain.repositories.VideoRepository
import com.quarivio.domain.services.DownloadsManager
import com.quarivio.domain.services.ProfileService
import com.quarivio.domain.services.ReviewManager
import com.quarivio.domain.services.ShareService
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.BaseViewModel
import com.quarivio.presentation.common.UiSheet
import com.quarivio.presentation.model.VideoInfo
import com.quarivio.presentation.model.byReplace
import com.quarivio.presentation.model.toVideoInfo
import com.quarivio.presentation.navigation.NavigationRouter
import io.github.aakira.napier.Napier
import javax.inject.Inject
import kotlin.time.Duration
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.delay

private const val PAYWALL_DELAY = 300L
private val prePaywallDelay = 10.seconds

@UserScope
class VideoPlayerViewModel @Inject constructor(
    private val profileService: ProfileService,
    private val shareService: ShareService,
    private val reviewManager: ReviewManager,
    private val videoRepository: VideoRepository,
    private val downloadsManager: DownloadsManager<Video, Video.Id>,
    private val audioPlayerViewModel: AudioPlayerViewModel,
    eventBus: EventBus,
    navRouter: NavigationRouter
) : BaseViewModel<VideoPlayerState, VideoPlayerEvent, VideoPlayerDialog, UiSheet>(
    VideoPlayerState.initial,
    eventBus,
    navRouter,
), VideoPlayerActions, VideoPlayerDialogActions {

    override val tag = "VideoPlayerViewModel"

    init {
        // Each emission pairs a video id with its new download status. The video is looked up in
        // the repository and its playlist entry is rebuilt with that status; a null lookup drops
        // the update.
        downloadsManager.statusChangedFlow.collectLaunched { pair ->
            videoRepository.getVideo(pair.first)?.let {
                onVideoDownloadStatusChanged(it, pair.second)
            }
        }
    }

    /**
     * Builds a VideoInfo for the video with the new status and passes it to byReplace on the
     * current list. All other state fields are kept.
     */
    private suspend fun onVideoDownloadStatusChanged(video: Video, ds: DownloadStatus?) {
        val st = currentState
        setState(
            st.copy(
                videos = st.videos.byReplace(video.toVideoInfo(ds)).toPersistentList(),
            )
        )
    }

    /**
     * The when has one branch per event type, so a new VideoPlayerEvent subclass needs a branch
     * here.
     */
    override suspend fun handleEvent(event: VideoPlayerEvent) {
        when (event) {
            is VideoPlayerEvent.Play -> handlePlayEvent(event.videos, event.index, event.source)
            VideoPlayerEvent.OnHidePlayer -> handleOnHidePlayerEvent()
            is VideoPlayerEvent.OnVideoChanged -> handleOnVideoChangedEvent(event.oldIndex, event.position, event.duration, event.newIndex)
            is VideoPlayerEvent.WrappedBaseEvent -> handleBaseEvent(event.wrapped)
            is VideoPlayerEvent.ShareVideo -> handleShareVideoEvent(event.index)
            is VideoPlayerEvent.OnTogglePlay -> handleOnTogglePlay(event.index, event.play)
            is VideoPlayerEvent.OnLikeClick -> handleOnLikeClickEvent(event.index)
            is VideoPlayerEvent.OnDownloadClick -> handleOnDownloadClickEvent(event.index)
            is VideoPlayerEvent.OnPositionChanged -> handleOnPositionChangedEvent(event.info, event.position)
            VideoPlayerEvent.ShowPaywall -> handleShowPaywallEvent()
            is VideoPlayerEvent.ConfirmDownload -> handleConfirmDownloadEvent(event.index, event.confirm)
            is VideoPlayerEvent.ConfirmDeleteDownload -> handleConfirmDeleteDownloadEvent(event.index, event.confirm)
        }
    }

    /**
     * The dialog is closed first, so it goes away on either answer. Only a confirmed answer
     * deletes the download of the video at index.
     */
    private suspend fun handleConfirmDeleteDownloadEvent(index: Int, confirm: Boolean) {
        hideDialog()
        if (!confirm) return
        val st = currentState
        val video = st.videos[index].video
        downloadsManager.delete(video.id)
    }

    private suspend fun handleConfirmDownloadEvent(index: Int, confirm: Boolean) {
        hideDialog()
        if (!confirm) return
        val st = currentState
        val video = st.videos[index].video
        downloadsManager.download(video)
        eventBus.send(Event.AcContentDownload(video))
    }

    private suspend fun handleOnDownloadClickEvent(index: Int) {
        val st = currentState
        val vi = st.videos[index]
        Napier.d("Download click on $vi", tag = tag)
        // A downloaded or in-progress video offers deletion, a video with no status starts the
        // download flow, and any other status is ignored.
        when (vi.downloadStatus) {
            DownloadStatus.Downloaded,
            DownloadStatus.Downloading -> {
                showDialog(VideoPlayerDialog.ConfirmDelete(index))
            }
            null -> {
                // Non-elite users get visible cleared, then a 300 ms pause before the
                // elite check runs.
                var isElite = Membership.isElite()
                if (!isElite) {
                    setState(currentState.copy(visible = false))
                    delay(300)
                }
                // The block only runs once the user has elite access
                requiredElite(PaywallSource.DownloadVideo) {
                    Napier.d("Show ConfirmDownload dialog", tag = tag)
                    isElite = true
                }
                setState(currentState.copy(visible = true))
                if (isElite) {
                    showDialog(VideoPlayerDialog.ConfirmDownload(index))
                }
            }
            else -> {}
        }
    }

    /**
     * video is read before changeLike, so likedByMe reflects the state before the click: a video
     * that was liked sends AcContentUnlike, otherwise AcContentLike. The returned video replaces
     * the old entry via onLikeChanged, which asks the downloads manager again for the entry's
     * status.
     */
    private suspend fun handleOnLikeClickEvent(index: Int) {
        val video = currentState.videos[index].video
        val result = profileService.changeLike(video)
        onLikeChanged(result)
        eventBus.send(if (video.likedByMe) Event.AcContentUnlike(video) else Event.AcContentLike(video))
    }

    private suspend fun onLikeChanged(video: Video) {
        val st = currentState
        setState(
            st.copy(
                videos = st.videos.byReplace(video.toVideoInfo(downloadsManager.getStatus(video.id))).toPersistentList()
            )
        )
    }

    /**
     * Hides the player before the required-elite check. Only when its block runs is the player
     * shown again after 300 ms, with displayPrePaywall cleared; otherwise visible stays false.
     */
    private suspend fun handleShowPaywallEvent() {
        setState(currentState.copy(visible = false))
        requiredElite(PaywallSource.PremiumVideo) {
            delay(300)
            setState(currentState.copy(visible = true, displayPrePaywall = false))
        }
    }

    /**
     * Both checks use the state read at the start, and they exclude each other on premium, so each
     * call sets at most one flag. A premium video past prePaywallDelay, say 11 s, for a non-elite
     * user sets displayPrePaywall. A free video at 31 s, with the weekly flag still false, sets
     * weeklyVideo30SecPlayed.
     */
    private suspend fun handleOnPositionChangedEvent(info: VideoInfo, position: Duration) {
        val st = currentState
        if (position > prePaywallDelay && !Membership.isElite() && info.video.premium) {
            setState(st.copy(displayPrePaywall = true))
        }
        if (!info.video.premium && !st.weeklyVideo30SecPlayed) {
            if (position > 30.seconds) {
                setState(st.copy(weeklyVideo30SecPlayed = true))
            }
        }
    }

    private fun handleOnTogglePlay(index: Int, play: Boolean) {
        val video = currentState.videos[index].video
        eventBus.send(if (play) Event.AcContentPlay(video) else Event.AcContentPause(video))
    }

    private fun handleShareVideoEvent(index: Int) {
        val information = currentState.videos[index].video
        shareService.shareVideo(information)
        eventBus.send(Event.AcContentShare(information))
    }

    private suspend fun handleOnVideoChangedEvent(oldIndex: Int, position: Duration, duration: Duration, newIndex: Int) {
        val videos = currentState.videos
        val information = videos[oldIndex].video
        // Share of the previous video that was watched
        val completion = if (duration == Duration.ZERO) 0.0 else position / duration
        // completion is position divided by duration, or 0.0 for a zero duration. For example, 58
        // s of 60 s gives about 0.967, which passes 0.95 and notifies the review manager; 54 s
        // gives 0.9 and does not.
        if (completion > 0.95) {
            reviewManager.onVideoPlaybackCompleted()
        }
        // Below 5 %, for example 2 s of 60 s (about 0.033), the play is logged to the profile as
        // low completion.
        val lowCompletion = completion < 0.05
        profileService.logPlayedVideo(information, completion, lowCompletion)
        eventBus.send(Event.AcContentPlay(videos[newIndex].video))
    }

    private suspend fun handleOnHidePlayerEvent() {
        setState(currentState.copy(visible = false))
    }

    /**
     * Starts a new playlist. An index past the last element is logged and dropped; for an empty
     * list lastIndex is -1, so any index of 0 or more is dropped.
     */
    private suspend fun handlePlayEvent(videos: List<Video>, index: Int, source: ContentSource) {
        if (index > videos.lastIndex) {
            Napier.d("Invalid video index", tag = tag)
            return
        }
        audioPlayerViewModel.pause()
        // The state is replaced rather than copied: busy and visible become true, initialIndex is
        // the requested index, both flags reset to false, and each video is paired with its
        // current download status.
        setState(
            VideoPlayerState(
                true,
                true,
                videos.map { it.toVideoInfo(downloadsManager.getStatus(it.id)) }.toPersistentList(),
                index,
                false,
                false,
            )
        )
        val video = videos[index]
        eventBus.send(Event.AcContentClick(video, source))
    }

    /**
     * play and each override below only wrap their arguments in a VideoPlayerEvent and post it
     * with sendEvent. The work happens in the matching handler reached through handleEvent.
     */
    fun play(videos: List<Video>, index: Int, source: ContentSource) {
        sendEvent(VideoPlayerEvent.Play(videos, index, source))
    }

    override fun onHidePlayer() {
        sendEvent(VideoPlayerEvent.OnHidePlayer)
    }

    override fun shareVideo(index: Int) {
        sendEvent(VideoPlayerEvent.ShareVideo(index))
    }

    override fun onTogglePlay(index: Int, play: Boolean) {
        sendEvent(VideoPlayerEvent.OnTogglePlay(index, play))
    }

    override fun showPaywall() {
        sendEvent(VideoPlayerEvent.ShowPaywall)
    }

    override fun onVideoChanged(oldIndex: Int, position: Duration, duration: Duration, newIndex: Int) {
        sendEvent(VideoPlayerEvent.OnVideoChanged(oldIndex, position, duration, newIndex))
    }

    override fun onPositionChanged(info: VideoInfo, position: Duration) {
        sendEvent(VideoPlayerEvent.OnPositionChanged(info, position))
    }

    override fun onLikeClick(index: Int) {
        sendEvent(VideoPlayerEvent.OnLikeClick(index))
    }

    override fun onDownloadClick(index: Int) {
        sendEvent(VideoPlayerEvent.OnDownloadClick(index))
    }

    override fun wrapBaseEvent(event: BaseEvent): VideoPlayerEvent.WrappedBaseEvent = VideoPlayerEvent.WrappedBaseEvent(event)

    override fun confirmDownload(index: Int, confirm: Boolean) {
        sendEvent(VideoPlayerEvent.ConfirmDownload(index, confirm))
    }

    override fun confirmDeleteDownload(index: Int, confirm: Boolean) {
        sendEvent(VideoPlayerEvent.ConfirmDeleteDownload(index, confirm))
    }
}
