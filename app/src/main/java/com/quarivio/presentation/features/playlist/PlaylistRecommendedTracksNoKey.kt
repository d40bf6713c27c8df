package com.quarivio.presentation.features.playlist

/**
 * Default content type for recommended tracks: every item gets null.
 */
private object PlaylistRecommendedTracksNoContentType : (Any) -> Any? {
    /**
     * Returns null for every item, so all recommended rows share one content type.
     */
    override fun invoke(item: Any): Nothing? = null
}
