/*
 * Defines the app's Material Typography on the Campton family, with one font file for each weight
 * from Light to ExtraBold.
 */
package com.quarivio.presentation.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.quarivio.R

private val campton = FontFamily(
    Font(R.font.campton_light, FontWeight.Light),
    Font(R.font.campton_book, FontWeight.Normal),
    Font(R.font.campton_medium, FontWeight.Medium),
    Font(R.font.campton_semi_bold, FontWeight.SemiBold),
    Font(R.font.campton_bold, FontWeight.Bold),
    Font(R.font.campton_extra_bold, FontWeight.ExtraBold),
)

/**
 * Every text style of this Typography uses campton, and each style's FontWeight picks the matching
 * file.
 */
val typography = Typography(defaultFontFamily = campton)
