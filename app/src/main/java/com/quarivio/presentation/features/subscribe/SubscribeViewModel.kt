package com.quarivio.presentation.features.subscribe

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import com.quarivio.domain.model.Price
import com.quarivio.domain.model.SubscriptionPlan

private const val MaxTopicsCount = 3

/**
 * Without an explicit displayPrice, the label shows the monthly price text.
 */
fun SubscriptionPlan.toPlanInfo(
    isActive: Boolean = false,
    isDefault: Boolean = false,
    displayPrice: String = monthlyPrice.toString(),
    introText: AnnotatedString? = null,
) = PlanInfo(this, isActive, isDefault, displayPrice, introText)

/**
 * The style is never popped, so it covers the whole price text.
 */
fun Price.toAnnotatedString() = buildAnnotatedString {
    val price = this@toAnnotatedString.toString()
    pushStyle(SpanStyle(color = Color.White, fontWeight = FontWeight.Medium))
    append(price)
}
