/*
 * Re-exports theme values under lower-case top-level names. Each val is bound to its capitalized
 * counterpart and computes nothing of its own. As Kotlin top-level vals of one file, they are all
 * set together when any of them is first read, and each then keeps the value its source had at
 * that moment. A value that screens should read by its lower-case name needs its own line here.
 * The names are listed alphabetically, which makes a missing one easy to find.
 */
package com.quarivio.presentation.theme

/**
 * The lower-case names the screens read, for the colours of Color.kt and the style of Theme.kt.
 */
val buttonContentOrange = ButtonContentOrange
val checkboxBackground = CheckboxBackground
val coachBackgroundColor = CoachBackgroundColor
val coachEliteColor = CoachEliteColor
val coachLockBorderColor = CoachLockBorderColor
val coachMyMessageBackground = CoachMyMessageBackground
val coachSheetBackground = CoachSheetBackground
val coachTypingIndicatorBackground = CoachTypingIndicatorBackground
val coachTypingIndicatorColor = CoachTypingIndicatorColor
val dark = Dark
val dark2 = Dark2
val dark25 = Dark25
val dark3 = Dark3
val dark8 = Dark8
val darkLabel = DarkLabel
val darkTransparent = DarkTransparent
val darkTransparent40 = DarkTransparent40
val darkTransparent75 = DarkTransparent75
val directPaywallBackground = DirectPaywallBackground
val disabledTextColor = DisabledTextColor
val dragIndicatorColor = DragIndicatorColor
val facebookBlue = FacebookBlue
val fullPlayerBackground = FullPlayerBackground
val fullPlayerButtonBackground = FullPlayerButtonBackground
val gradientLeft = GradientLeft
val gradientRight = GradientRight
val lightGreyText = LightGreyText
val miniPlayerBackground = MiniPlayerBackground
val newBadge = NewBadge
val orangeText = OrangeText
val paywallSheetBackground = PaywallSheetBackground
val progressBottomLeft = ProgressBottomLeft
val progressTopRight = ProgressTopRight
val quarivioRed = QuarivioRed
val selectionBorder = SelectionBorder
val sideButtonBackground = SideButtonBackground
val sideButtonBorderColor = SideButtonBorderColor
val whiteTransparent10 = WhiteTransparent10
val whiteTransparent20 = WhiteTransparent20
val whiteTransparent25 = WhiteTransparent25
val whiteTransparent50 = WhiteTransparent50
val whiteTransparent60 = WhiteTransparent60
val whiteTransparent80 = WhiteTransparent80
/**
 * This is the one entry outside the alphabetical run; it is placed after the colours.
 */
val textFieldStyle = TextFieldStyle
