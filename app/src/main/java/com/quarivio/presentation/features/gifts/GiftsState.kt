/*
 * Immutable gifts screen state where every change is a copy; Initial prefills name and email from
 * build config values, falling back to empty strings when those are null.
 */
package com.quarivio.presentation.features.gifts

import com.quarivio.BuildConfig
import com.quarivio.domain.model.Gift
import com.quarivio.presentation.common.BaseUiState

data class GiftsState(
    override val busy: Boolean,
    val gifts: List<Gift>,
    val name: String,
    val email: String,
    val message: String = "",
    val validationError: ValidationError? = null,
) : BaseUiState<GiftsState> {

    /**
     * Lets shared busy handling flip the flag without touching other fields.
     */
    override fun withBusy(busy: Boolean) = copy(busy = busy)

    companion object {
        val Initial = GiftsState(
            busy = false,
            gifts = listOf(),
            name = BuildConfig.GIFT_NAME.orEmpty(),
            email = BuildConfig.GIFT_EMAIL.orEmpty()
        )
    }
}
