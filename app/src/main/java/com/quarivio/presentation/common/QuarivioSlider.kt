/*
 * Draws a horizontal slider that snaps to the entries of range, with the thumb's x offset held in
 * activePosition as the single shared state. Marks, both line segments and the thumb all read that
 * offset, so a drag moves them together. While dragging, nearestIndex follows the closest evenly
 * spaced stop. On release the thumb snaps to that stop and onValueChanged reports the matching
 * entry. LaunchedEffect moves the thumb again whenever the caller passes a new value.
 */
package com.quarivio.presentation.common

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.ranges.coerceIn

@Composable
fun QuarivioSlider(
    value: Int,
    range: IntArray,
    thumbSize: Dp,
    markSize: Dp,
    sliderLine: @Composable (isLeft: Boolean, modifier: Modifier) -> Unit,
    sliderThumb: @Composable (value: Int, modifier: Modifier) -> Unit,
    sliderMark: @Composable (index: Int, isSelected: Boolean, modifier: Modifier) -> Unit,
    onValueChanged: (Int) -> Unit,
) {
    BoxWithConstraints(
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 32.dp, end = 16.dp),
    ) {
        val density = LocalDensity.current
        val startPosition = 0
        // The thumb's offset can run from 0 to the box width minus the thumb width, so the thumb
        // never overflows the right edge.
        val endPosition = with(density) { (maxWidth - thumbSize).toPx() }

        val positions =
            remember {
                // Spreads the stops evenly over that span; with a 300px span and four entries they
                // are 0, 100, 200 and 300. Range needs at least two entries.
                range.mapIndexed { index, _ ->
                    (endPosition - startPosition) * index / (range.size - 1)
                }
            }

        // distance between two neighbouring positions
        val indexWidth = remember { positions[1] - positions[0] }

        // Value must be an element of range, or indexOf gives -1 and the lookup fails.
        val activePosition = remember { mutableFloatStateOf(positions[range.indexOf(value)]) }
        var nearestIndex by remember { mutableIntStateOf(range.indexOf(value)) }

        LaunchedEffect(value) {
            // Only changes in value from the caller move the thumb here; local drags change
            // activePosition without touching value.
            activePosition.floatValue = positions[range.indexOf(value)]
            nearestIndex = range.indexOf(value)
        }

        sliderLine(
            true,
            Modifier
                .width(with(density) { activePosition.floatValue.toDp() })
                .align(Alignment.CenterStart),
        )

        // Takes the rest of the width, so the two segments meet under the thumb's offset.
        sliderLine(
            false,
            Modifier
                .width(maxWidth - with(density) { activePosition.floatValue.toDp() })
                .align(Alignment.CenterEnd),
        )

        positions.forEachIndexed { index, pos ->
            val isSelected = pos < activePosition.floatValue
            // Shifts each mark by half the thumb minus half the mark, which centres it under the
            // thumb's centre at that stop.
            val xOffset = with(density) { pos.toDp() } + thumbSize / 2 - markSize / 2
            val yOffset = thumbSize / 2 - markSize / 2
            sliderMark(index, isSelected, Modifier.offset(x = xOffset, y = yOffset))
        }

        sliderThumb(
            range[nearestIndex],
            Modifier
                .offset { IntOffset(activePosition.floatValue.roundToInt(), 0) }
                .pointerInput(Unit) {
                    // On release the thumb snaps to its nearest stop before the new value is
                    // reported.
                    detectDragGestures(
                        onDragEnd = {
                            activePosition.floatValue = positions[nearestIndex]
                            onValueChanged(range[nearestIndex])
                        },
                        onDrag = { change, dragAmount ->
                            change.consume()
                            activePosition.floatValue =
                                (activePosition.floatValue + dragAmount.x)
                                    .coerceIn(
                                        startPosition.toFloat(),
                                        maxWidth.toPx() - thumbSize.toPx(),
                                    )
                            // 가장 가까운 인덱스 찾기
                            nearestIndex =
                                positions.indexOfFirst {
                                    // With stops 100 apart, an offset of 140 is within 50 of stop
                                    // 1 only. At exactly 150, stops 1 and 2 both qualify, and
                                    // indexOfFirst picks 1.
                                    abs(it - activePosition.floatValue) <= indexWidth / 2
                                }
                        },
                    )
                },
        )
    }
}
