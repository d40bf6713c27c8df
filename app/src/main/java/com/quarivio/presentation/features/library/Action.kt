/*
 * Library entries a user can open, each carrying the target string reported in its click event.
 */
package com.quarivio.presentation.features.library

enum class Action(val eventTarget: String) {
    Saved("saved_playlists"),
    MyPlaylists("custom_playlists"),
    LikedAudios("liked_audios"),
    LikedVideos("liked_videos"),
    Quotes("liked_quotes"),
    DownloadedAudios("me_downloads"),
    DownloadedVideos("me_video_downloads")
}
