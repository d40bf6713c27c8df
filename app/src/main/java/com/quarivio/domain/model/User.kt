/*
 * Models a user as decoded from server JSON with kotlinx.serialization, including nested display
 * configuration and reminder settings. Custom serializers turn the product id, expiry, reminder
 * time and weekdays into typed values. The private getters combine build-config overrides, the
 * external product and the lifetime flag to decide whether elite access is granted.
 */
package com.quarivio.domain.model

import com.quarivio.BuildConfig
import com.quarivio.domain.other.DateTimeSerializer
import com.quarivio.domain.other.DayOfWeekListSerializer
import com.quarivio.domain.other.TimeSecondsSerializer
import com.quarivio.presentation.features.quotes.QuoteTheme
import com.soywiz.klock.DateTime
import com.soywiz.klock.DayOfWeek
import com.soywiz.klock.Time
import java.util.TimeZone
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class User(
    val id: Id,
    val name: String? = null,
    @SerialName("profile_pic_url") val profilePicUrl: String? = null,
    @SerialName("is_lifetime") private val isLifetime: Boolean? = null,
    @Serializable(with = ExternalProductSerializer::class)
    @SerialName("external_product_id") private val externalProductId: SubscriptionPlan.Type? = null,
    @Serializable(with = DateTimeSerializer::class)
    @SerialName("external_expires_at") private val externalExpiresAt: DateTime? = null,
    val email: String? = null,
    @SerialName("facebook_user_id") val facebookUserId: String? = null,
    internal val configuration: Configuration? = null,
    @SerialName("topic_ids") internal val topics: Topics? = null
) {
    @Serializable
    @JvmInline
    value class Id(val value: String)

    @Serializable
    data class Configuration(
        @SerialName("quotes_theme_id") val quotesThemeId: QuoteTheme.Id? = null,
        @SerialName("quotes_font") val quotesFont: String? = null,
        val speakers: List<Creator.Id>? = null,
        val reminders: Reminders? = null
    )

    @Serializable
    data class Reminders(
        @SerialName("is_on") val isOn: Boolean,
        @Serializable(with = TimeSecondsSerializer::class) val time: Time,
        @Serializable(with = DayOfWeekListSerializer::class) val weekdays: List<DayOfWeek>,
        @SerialName("new_content") val newContent: Boolean,
        @SerialName("daily_quote") val dailyQuote: Boolean,
        val timezone: String
    ) {
        companion object {
            /**
             * Same as the constructor, but timezone is taken from the device's default TimeZone id
             * when this is called.
             */
            fun withCurrentTimeZone(
                isOn: Boolean,
                time: Time,
                weekdays: List<DayOfWeek>,
                newContent: Boolean,
                dailyQuote: Boolean
            ) = Reminders(
                isOn,
                time,
                weekdays,
                newContent,
                dailyQuote,
                TimeZone.getDefault().id
            )
        }
    }

    /**
     * Any non-null id counts as connected, whatever its content.
     */
    val isFacebookConnected: Boolean get() {
        return facebookUserId != null
    }

    // Build config values, when set, override the values from the server.
    private fun getExternalProduct() = BuildConfig.EXTERNAL_PRODUCT_ID ?: externalProductId

    /**
     * When the build-config expiry is set, it is parsed with DateTime.fromString and converted to
     * local time, and the server's externalExpiresAt is ignored.
     */
    private fun getExternalExpiresDateTime() =
        BuildConfig.EXTERNAL_EXPIRES_AT?.let { DateTime.fromString(it).local } ?: externalExpiresAt

    /**
     * An external product takes precedence over isLifetime, so a non-lifetime product with
     * isLifetime true yields that product and is then checked against its expiry.
     */
    private fun getExternalBillingPeriod() = when {
        getExternalProduct() != null -> getExternalProduct()
        isLifetime == true -> SubscriptionPlan.Type.Lifetime
        else -> null
    }

    /**
     * Lifetime grants access with no expiry check; any other type needs an expiry strictly later
     * than now, and a missing expiry gives false.
     */
    fun isEliteGranted(): Boolean {
        return when (getExternalBillingPeriod()) {
            null -> false
            SubscriptionPlan.Type.Lifetime -> true
            else -> getExternalExpiresDateTime()?.let { it > DateTime.now() } ?: false
        }
    }
}
