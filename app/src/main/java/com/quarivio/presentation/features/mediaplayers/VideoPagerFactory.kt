/*
 * Builds a vertically paging ViewPager2 from a shared adapter for the given videos. The adapter's
 * end-of-video callback is set before the adapter is attached. Each page selection is then
 * forwarded to the adapter, and the pager finally moves to the starting index without animation.
 */
package com.quarivio.presentation.features.mediaplayers

import android.content.Context
import androidx.viewpager2.widget.ViewPager2
import com.quarivio.presentation.model.VideoInfo
import kotlinx.collections.immutable.ImmutableList

internal class VideoPagerFactory(
    private val adapter: VideoPagerAdapter,
    private val initialIndex: Int,
    private val videos: ImmutableList<VideoInfo>,
) : (Context) -> ViewPager2 {
    override fun invoke(context: Context): ViewPager2 =
        ViewPager2(context).apply {
            orientation = ViewPager2.ORIENTATION_VERTICAL
            // Advance to the next video, wrapping around after the last one
            this@VideoPagerFactory.adapter.onVideoEnded = { position ->
                setCurrentItem(if (position == videos.lastIndex) 0 else position + 1, true)
            }
            this.adapter = this@VideoPagerFactory.adapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    this@VideoPagerFactory.adapter.onPageSelected(position)
                }
            })
            // This runs after the callback is registered, so a change of page here reaches the
            // adapter's onPageSelected like any later swipe.
            setCurrentItem(initialIndex, false)
        }
}
