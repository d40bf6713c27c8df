/*
 * Orders videos from most to least popular by swapping the arguments to compareValues.
 */
package com.quarivio.presentation.features.home

import com.quarivio.domain.model.Video
import kotlin.comparisons.compareValues

class PopularityDescendingComparator<T> : Comparator<Video> {
    /**
     * For popularities 5 and 3, compareValues(3, 5) is negative, so the video with 5 sorts first.
     */
    override fun compare(o1: Video, o2: Video) = compareValues(o2.popularity, o1.popularity)
}
