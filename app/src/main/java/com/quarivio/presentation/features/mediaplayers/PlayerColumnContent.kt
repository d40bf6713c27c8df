/*
 * Composable body that draws a player screen: a BlurredBackground from the track image, then a
 * full-size column holding a track Carousel, Titles, a seek Tracker, PlayerControls and Buttons.
 * It drives the Compose runtime directly, opening replaceable groups and one layout node that must
 * be closed in exact reverse order. Each callback handed to a child is a small action object kept
 * in the composition and rebuilt only when playerActions changes (or, for like and share, when
 * audio changes too), so children get the same instances across recompositions. AudioPlayerState
 * feeds the carousel and the repeat and shuffle toggles, while PlaybackInfo feeds the tracker and
 * the paused flag.
 */
package com.quarivio.presentation.features.mediaplayers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import com.quarivio.domain.audio.PlaybackInfo
import com.quarivio.domain.model.Audio
import com.quarivio.presentation.common.BlurredBackground
import com.quarivio.presentation.features.common.Carousel
import kotlin.time.Duration

/**
 * Holds everything the body reads; dirty carries change bits from the enclosing call and is used
 * only to build the Carousel's flags.
 */
internal class PlayerColumnContent(
    private val audio: Audio,
    private val state: AudioPlayerState,
    private val onItemChanged: (Int) -> Unit,
    private val dirty: Int,
    private val playbackState: PlaybackInfo,
    private val playerActions: FullPlayerActions
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, i: Int) {
        // When i masked with 11 equals 2 and the composer allows skipping, the earlier output is
        // kept and the whole body is skipped, including every remembered callback below.
        if ((i and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Trace events are emitted only while composition tracing is active, and this start is
        // paired with the traceEventEnd at the bottom.
        if (isTraceInProgress()) {
            traceEventStart(
                1717086792,
                i,
                -1,
                "com.quarivio.presentation.features.mediaplayers.PlayerContent.<anonymous>.<anonymous> (FullPlayer.kt:193)"
            )
        }
        // Falls back to the creator's profile picture when the track has no imageUrl.
        BlurredBackground(audio.imageUrl ?: audio.creatorProfilePicUrl, composer, 0)
        val modifier = Modifier.fillMaxSize().padding(top = 24.dp)
        // Opens the Column group; the final endReplaceableGroup closes it, after the node and the
        // inner layout group have been ended.
        composer.startReplaceableGroup(-483455358)
        sourceInformation(composer, "CC(Column)P(2,3,1)75@3779L61,76@3845L133:Column.kt#2w3rfo")
        // Children are stacked from the top and aligned to the start edge.
        val columnMeasurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
        composer.startReplaceableGroup(-1323940314)
        sourceInformation(composer, "CC(Layout)P(!1,2)77@3132L23,79@3222L420:Layout.kt#80mrfh")
        // The key hash, the composition locals and the node constructor are read before the node
        // exists, so they can be written into it once it is created or reused.
        val currentCompositeKeyHash = composer.compoundKeyHash
        val currentCompositionLocalMap = composer.currentCompositionLocalMap
        val constructor = ComposeUiNode.Constructor
        val materializerOf = modifierMaterializerOf(modifier)
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        // On first composition a new layout node is created; on recomposition the node already at
        // this position is reused.
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val updater = Updater<ComposeUiNode>(composer)
        // These setters run on every pass, but the updater only applies a value while inserting or
        // when it differs from the value already stored.
        updater.set(columnMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
        updater.set(currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is remembered and written to the node only when inserting or when it
        // differs from the stored hash, so an unchanged hash costs no node update.
        if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
            composer.updateRememberedValue(currentCompositeKeyHash)
            composer.apply(currentCompositeKeyHash, setCompositeKeyHash)
        }
        // Applies the modifier chain, which fills the size and adds the top padding, to the node.
        materializerOf(SkippableUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        sourceInformationMarkerStart(composer, 276693570, "C77@3893L9:Column.kt#2w3rfo")
        // The weight modifier below exists only inside ColumnScope, so the scope instance is
        // needed to build it.
        val columnScope: ColumnScope = ColumnScopeInstance
        // Weight 1 with fill gives the Carousel whatever height the unweighted children leave. For
        // the flags, shifting dirty left by 6 and masking with 57344 keeps only bits 7 to 9 of
        // dirty, moved to bits 13 to 15, and then bits 19 and 20 are set. For example, dirty = 128
        // gives 8192, and 8192 or 1572864 = 1581056.
        Carousel(
            state.tracks,
            null,
            state.index,
            with(columnScope) { Modifier.weight(1.0f, true) },
            onItemChanged,
            null,
            `ComposableSingletons$FullPlayerKt`.INSTANCE.`getLambda_1$app_productionRelease`(),
            composer,
            ((dirty shl 6) and 57344) or 1572864,
            34
        )
        Titles(audio, composer, 0)
        val seekActions = playerActions
        // changed records playerActions in the slot table and reports whether it differs from last
        // time. The SeekToAction is rebuilt only then, or while the slot still holds Empty on
        // first composition; otherwise Tracker receives the same instance.
        composer.startReplaceableGroup(1157296644)
        sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
        val seekChanged = composer.changed(seekActions)
        var seekToValue = composer.rememberedValue()
        if (seekChanged || seekToValue == Composer.Empty) {
            seekToValue = SeekToAction(seekActions)
            composer.updateRememberedValue(seekToValue)
        }
        composer.endReplaceableGroup()
        // The cast is unchecked because rememberedValue is typed Any?, but this slot holds only
        // the SeekToAction stored just above.
        Tracker(playbackState, seekToValue as (Duration) -> Unit, composer, 0)
        // True only when playback is paused; every other PlaybackInfo state passes false to
        // PlayerControls.
        val areEqual = playbackState.state == PlaybackInfo.State.Pause
        val repeatTrack = state.repeatTrack
        val shuffleTracks = state.shuffleTracks
        val fullPlayerActions = playerActions
        // The seek-by, play/pause, repeat and shuffle callbacks each get their own remember group
        // keyed on playerActions alone. Slots are matched by position, so these groups must keep
        // the same order on every composition.
        composer.startReplaceableGroup(1157296644)
        sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
        val changed1 = composer.changed(fullPlayerActions)
        var rememberedValue = composer.rememberedValue()
        if (changed1 || rememberedValue == Composer.Empty) {
            rememberedValue = SeekByAction(fullPlayerActions)
            composer.updateRememberedValue(rememberedValue)
        }
        composer.endReplaceableGroup()
        val function12 = rememberedValue as (Duration) -> Unit
        val fullPlayerActions2 = playerActions
        composer.startReplaceableGroup(1157296644)
        sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
        val changed3 = composer.changed(fullPlayerActions2)
        var rememberedValue2 = composer.rememberedValue()
        if (changed3 || rememberedValue2 == Composer.Empty) {
            rememberedValue2 = PlayPauseAction(fullPlayerActions2)
            composer.updateRememberedValue(rememberedValue2)
        }
        composer.endReplaceableGroup()
        val function0 = rememberedValue2 as () -> Unit
        val fullPlayerActions3 = playerActions
        composer.startReplaceableGroup(1157296644)
        sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
        val changed4 = composer.changed(fullPlayerActions3)
        var rememberedValue3 = composer.rememberedValue()
        if (changed4 || rememberedValue3 == Composer.Empty) {
            rememberedValue3 = RepeatAction(fullPlayerActions3)
            composer.updateRememberedValue(rememberedValue3)
        }
        composer.endReplaceableGroup()
        val function13 = rememberedValue3 as (Boolean) -> Unit
        val fullPlayerActions4 = playerActions
        composer.startReplaceableGroup(1157296644)
        sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
        val changed5 = composer.changed(fullPlayerActions4)
        var rememberedValue4 = composer.rememberedValue()
        if (changed5 || rememberedValue4 == Composer.Empty) {
            rememberedValue4 = ShuffleAction(fullPlayerActions4)
            composer.updateRememberedValue(rememberedValue4)
        }
        composer.endReplaceableGroup()
        PlayerControls(
            areEqual,
            repeatTrack,
            shuffleTracks,
            function12,
            function0,
            function13,
            rememberedValue4 as (Boolean) -> Unit,
            composer,
            0
        )
        val likeCount = audio.likeCount
        val likedByMe = audio.likedByMe
        val fullPlayerActions5 = playerActions
        val audio2 = audio
        // Like and share also capture audio, so their groups key on both playerActions and audio.
        // The non-short-circuit or runs both changed calls, so both values are always recorded.
        composer.startReplaceableGroup(511388516)
        sourceInformation(composer, "CC(remember)P(1,2):Composables.kt#9igjgp")
        val changed = composer.changed(fullPlayerActions5) or composer.changed(audio2)
        var rememberedValue5 = composer.rememberedValue()
        if (changed || rememberedValue5 == Composer.Empty) {
            rememberedValue5 = LikeAction(fullPlayerActions5, audio2)
            composer.updateRememberedValue(rememberedValue5)
        }
        composer.endReplaceableGroup()
        val function02 = rememberedValue5 as () -> Unit
        val fullPlayerActions6 = playerActions
        val audio3 = audio
        composer.startReplaceableGroup(511388516)
        sourceInformation(composer, "CC(remember)P(1,2):Composables.kt#9igjgp")
        val changed2 = composer.changed(fullPlayerActions6) or composer.changed(audio3)
        var rememberedValue6 = composer.rememberedValue()
        if (changed2 || rememberedValue6 == Composer.Empty) {
            rememberedValue6 = ShareAction(fullPlayerActions6, audio3)
            composer.updateRememberedValue(rememberedValue6)
        }
        composer.endReplaceableGroup()
        val function03 = rememberedValue6 as () -> Unit
        val fullPlayerActions7 = playerActions
        composer.startReplaceableGroup(1157296644)
        sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
        val changed6 = composer.changed(fullPlayerActions7)
        var rememberedValue7 = composer.rememberedValue()
        if (changed6 || rememberedValue7 == Composer.Empty) {
            rememberedValue7 = ShowAudioActionsAction(fullPlayerActions7)
            composer.updateRememberedValue(rememberedValue7)
        }
        composer.endReplaceableGroup()
        // The like count and liked flag come straight from audio; the three callbacks are the
        // remembered instances.
        Buttons(likeCount, likedByMe, function02, function03, rememberedValue7 as () -> Unit, composer, 0)
        // These closing calls mirror the openings in reverse: the marker, the scope group, the
        // node, the layout group and then the column group.
        sourceInformationMarkerEnd(composer)
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        // Pairs with the traceEventStart at the top.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
