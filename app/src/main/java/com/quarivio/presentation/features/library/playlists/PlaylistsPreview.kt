/*
 * Preview-only composables for the playlists screen. The first two are LazyItemScope lambdas, so
 * they can serve as item content in a lazy list, and each one draws only a spacer. The third
 * renders the saved playlists content with sample data and actions that do nothing.
 */
package com.quarivio.presentation.features.library.playlists

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarivio.domain.model.Playlist
import com.quarivio.presentation.common.forPreview
import com.quarivio.presentation.common.miniPlayerHeight
import com.quarivio.presentation.model.PlaylistInfo
import com.quarivio.presentation.model.toPlaylistInfo
import kotlinx.collections.immutable.persistentListOf

/**
 * The height is set before the system bar padding, so the padding insets inside the 80 dp box
 * instead of enlarging it.
 */
internal val PlaylistsLambda1: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(80.dp).systemBarsPadding())
}

/**
 * This spacer matches the shared miniPlayerHeight value.
 */
internal val PlaylistsLambda2: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(miniPlayerHeight))
}

/**
 * The state holds a false flag, an empty list, and then three preview playlists converted to
 * PlaylistInfo.
 */
internal val PlaylistsLambda3: @Composable () -> Unit = {
    SavedPlaylistsContent(
        state = PlaylistsState(
            false,
            persistentListOf(),
            persistentListOf(
                Playlist.forPreview(1).toPlaylistInfo(),
                Playlist.forPreview(2).toPlaylistInfo(),
                Playlist.forPreview(3).toPlaylistInfo(),
            )
        ),
        actions = object : PlaylistsActions {
            override fun popBackStack() {}

            override fun open(playlist: Playlist) {}

            override fun showPlaylistActions(playlist: PlaylistInfo) {}

            override fun onRequestInfo(playlistInfo: PlaylistInfo, force: Boolean) {}

            override fun deletePlaylist(playlist: Playlist) {}
            override fun unfollowPlaylist(playlist: Playlist) {}

            // Like every override in this object, reload has an empty body.
            override fun reload(manual: Boolean) {}

        }
    )
}
