/*
 * Defines the app's color constants as top-level values, and the Material palette and gradient
 * brushes read several of them by name. Each literal is a 32-bit ARGB value whose first two hex
 * digits are alpha. So 0xFF is opaque, and lower values let what lies beneath show through.
 */
package com.quarivio.presentation.theme

import androidx.compose.ui.graphics.Color

/**
 * Serves as the Material background and as the dark end of both vertical shadow brushes.
 */
val Dark = Color(0xFF111111)
val Dark25 = Color(0xFF2C2C2C)
val Dark2 = Color(0xFF222222)
val Dark3 = Color(0xFF333333)
val Dark8 = Color(0xFF888888)

val DarkLabel = Color(0xFF808080)

/**
 * GradientLeft and GradientRight form the horizontal gradient, and the reversed brush uses them in
 * the opposite order. GradientLeft is also the secondaryVariant color.
 */
val GradientRight = Color(0xFFFD752D)
val GradientLeft = Color(0xFFF93E64)

val NewBadge = Color(0xFFFF00BA)

val OrangeText = Color(0xFFF75347)
val QuarivioOrange = Color(0xFFFF5E5E) // main orange color

val TransparentShadow = Color(0xAAFFFFFF)

val DarkTransparent = Color(0xAA000000)
/**
 * Alpha 0x66 is 102 of 255, about 40%. DarkTransparent75 uses 0xBF, which is 191 of 255, about
 * 75%.
 */
val DarkTransparent40 = Color(0x66000000)
val DarkTransparent50 = Color(0x88000000)
val DarkTransparent75 = Color(0xBF000000)
val MiniPlayerBackground = Color(0xAA2C2C2C)

/**
 * Alpha 0x19 is 25 of 255, so about 10% white shows over the content below.
 */
val WhiteTransparent10 = Color(0x19FFFFFF)
val WhiteTransparent25 = Color(0x44FFFFFF)
val WhiteTransparent20 = Color(0x33FFFFFF)
val WhiteTransparent50 = Color(0x88FFFFFF)
val WhiteTransparent60 = Color(0x99FFFFFF)
val WhiteTransparent80 = Color(0xBBFFFFFF)

val ProgressTopRight = Color(0xFFF1AA89)
val ProgressBottomLeft = Color(0xFFDF4235)

val DisabledTextColor = Color(0xFF848484)

val QuotesTransparentBackground = Color(0x822D2D2D)

val LightGreyText = Color(0xFFCCCCCC)
val SelectionBorder = Color(0xFFF75347)

val QuarivioRed = Color(0xFFEB473E)

val SideButtonBorderColor = Color(0x14FFFFFF)
val SideButtonBackground = Color(0x66151B19)

val ButtonContentOrange = Color(0xFFF95C41)
val DragIndicatorColor = Color(0x11D8D8D8)

val CheckboxBackground = Color(0x0CFFFFFF)

val PaywallSheetBackground = Color(0xBB111111)
val DirectPaywallBackground = Color(0xBB000000)

/**
 * Ends of the newer horizontal gradient brush, drawn from GradientLeftNew on the left to
 * GradientRightNew on the right.
 */
val GradientLeftNew = Color(0xFFDB3D69)
val GradientRightNew = Color(0xFFF4B482)

val FullPlayerBackground = Color(0xFF202020)
val FullPlayerButtonBackground = Color(0xAA5E5E5E)
val FacebookBlue = Color(0xFF4267B2)

// ── Coach screen ──────────────────────────────────────────────────────────────
val CoachSheetBackground         = Color(0xEE111111)   // bottom sheet background
val CoachUnreadMessagesBackground       = Color(0xFFFF8026) // unread count badge bg
val CoachLastMessageColor       = Color(0xFF555555)   // last message accent
val CoachBackgroundColor         = Color(0xFF303030)   // Main coach background
val CoachLockBorderColor         = Color(0xFF666666)   // lock border
val CoachTypingIndicatorColor    = Color(0x44FFFFFF)   // Typing indicator dots
val CoachMyMessageBackground     = Color(0xFFF23A59)   // message bubble bg
val CoachTypingIndicatorBackground = Color(0xFF303030) // typing indicator bubble bg
val CoachEliteColor              = Color(0xFFFFA601)   // Elite indicator in chat

val FontCardBackgroundColor = Color(0xAA202020)

val WatermarkBackgroundColor    = Color(0x442F2F2F)    // watermark background
val WatermarkBorderColor        = Color(0x10FFFFFF)    // watermark border
