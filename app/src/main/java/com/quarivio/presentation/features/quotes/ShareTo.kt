/*
 * Destinations for a shared quote image: the gallery, or More.
 */
package com.quarivio.presentation.features.quotes

enum class ShareTo { Gallery, More }
