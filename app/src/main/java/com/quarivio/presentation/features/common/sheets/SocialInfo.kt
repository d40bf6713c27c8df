/*
 * Bundles a drawable resource id with a title and url string.
 */
package com.quarivio.presentation.features.common.sheets

import androidx.annotation.DrawableRes

internal class SocialInfo(@DrawableRes val icon: Int, val title: String, val url: String)
