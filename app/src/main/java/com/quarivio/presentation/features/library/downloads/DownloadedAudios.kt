/*
 * Renders the downloaded-audios screen. DownloadedAudios collects three state flows from the view
 * model (UI state, dialog and sheet) and hands the UI state and the view-model callbacks to the
 * stateless DownloadedAudiosContent, which fills the shared TracksContent layout. The title slot
 * shows the screen title and a second line with the formatted space used. The actions sheet and
 * the dialogs take the view model as their delegate, so their callbacks reach the same view model.
 */
package com.quarivio.presentation.features.library.downloads

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quarivio.R
import com.quarivio.domain.model.Audio
import com.quarivio.presentation.common.asSpaceCounter
import com.quarivio.presentation.features.common.dialogs.Dialogs
import com.quarivio.presentation.features.common.sheets.ActionsSheet
import com.quarivio.presentation.features.library.common.TracksContent
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.WhiteTransparent50

@Composable
fun DownloadedAudios(viewModel: DownloadedAudiosViewModel) {
    // Each collectAsState subscription lasts as long as this composable stays in the composition,
    // and every new emission recomposes it.
    val uiState by viewModel.uiState.collectAsState()
    val dialog by viewModel.dialog.collectAsState()
    val sheet by viewModel.sheet.collectAsState()
    DownloadedAudiosContent(
        uiState = uiState,
        onBackClick = viewModel::popBackStack,
        onPlayClick = viewModel::play,
        onAudioClick = viewModel::playAudio,
        onAudioActionsClick = viewModel::showAudioActions
    )
    // These are composed after the content, so they draw above it.
    ActionsSheet(sheet = sheet, delegate = viewModel)
    Dialogs(
        dialog = dialog,
        delegate = viewModel,
        actions = viewModel
    )
}

@Composable
fun DownloadedAudiosScreen(viewModel: DownloadedAudiosViewModel) = DownloadedAudios(viewModel)

@Composable
internal fun DownloadedAudiosContent(
    uiState: DownloadedAudiosState,
    onBackClick: () -> Unit,
    onPlayClick: (isShuffled: Boolean) -> Unit,
    onAudioClick: (Audio) -> Unit,
    onAudioActionsClick: (Audio) -> Unit
) {
    // onPlayClick is passed on as onPlayShuffled, and its Boolean tells the view model whether to
    // play shuffled.
    TracksContent(
        busy = uiState.busy,
        tracks = uiState.tracks,
        title = {
            NavigationBarTitleWithSpaceUsed(
                titleId = R.string.downloaded_audios,
                spaceUsed = uiState.spaceUsed
            )
        },
        onBack = onBackClick,
        onPlayShuffled = onPlayClick,
        onAudioClick = onAudioClick,
        onAudioActionsClick = onAudioActionsClick
    )
}

/**
 * The BoxScope receiver is needed for align, so this can only be called inside a Box scope such as
 * the one TracksContent gives its title lambda.
 */
@Composable
fun BoxScope.NavigationBarTitleWithSpaceUsed(
    @StringRes titleId: Int,
    spaceUsed: Long
) {
    Column(
        modifier = Modifier
            .align(Alignment.CenterStart)
            .padding(start = 44.dp)
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(titleId),
            color = Color.White,
            fontSize = 28.sp,
            fontWeight = FontWeight.SemiBold
        )
        // The Long spaceUsed is formatted by asSpaceCounter and passed as the format argument of
        // the space_used string resource.
        Text(
            text = stringResource(R.string.space_used, spaceUsed.asSpaceCounter()),
            color = WhiteTransparent50,
            fontSize = 12.sp
        )
    }
}

@PreviewLightDark
@Composable
fun DownloadedAudiosPreview() = QuariVioTheme {
    // Because the content is stateless, the preview needs no view model and uses only the initial
    // state and no-op callbacks.
    DownloadedAudiosContent(
        uiState = DownloadedAudiosState.initial,
        onBackClick = {},
        onPlayClick = {},
        onAudioClick = {},
        onAudioActionsClick = {}
    )
}
