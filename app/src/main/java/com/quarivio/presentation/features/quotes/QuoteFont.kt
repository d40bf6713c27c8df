/*
 * Defines the selectable quote typefaces, each pairing a display name with a Compose FontFamily
 * and an optional uppercase rule that transformText applies to quote text before it is shown. The
 * companion holds the fixed, ordered catalogue and a default position.
 */
package com.quarivio.presentation.features.quotes

import androidx.annotation.FontRes
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.quarivio.R
import java.util.Locale

class QuoteFont(
    val name: String, val fontFamily: FontFamily, private val uppercase: Boolean = false
) {
    /**
     * Wraps a single font resource in a one-font FontFamily, so each catalogue entry loads exactly
     * one file.
     */
    constructor(name: String, @FontRes fontRes: Int, uppercase: Boolean = false) : this(
        name, FontFamily(Font(resId = fontRes)), uppercase
    )

    fun transformText(text: String): String {
        // Locale.ROOT keeps casing the same under every device locale; under a Turkish default
        // locale, for example, a lowercase i would otherwise become a dotted capital.
        return if (uppercase) text.uppercase(Locale.ROOT) else text
    }

    companion object {
        /**
         * Read as a position in all, 5 is the sixth entry, Baskerville, so adding or reordering
         * fonts ahead of it changes which font this picks.
         */
        const val Default = 5

        /**
         * Order matters here: the list holds 24 entries, at positions 0 to 23, and is built once,
         * when the companion is first used.
         */
        val all = buildList {
            add(QuoteFont("HoeflerText-Regular", R.font.hoefler_text_regular))
            add(QuoteFont("AmericanTypewriter-Bold", R.font.american_typewriter_bold))
            add(QuoteFont("CourierNewPSMT", R.font.courier_new_regular))
            add(QuoteFont("TimesNewRomanPS-BoldMT", R.font.times_new_roman_ps_bold_mt))
            add(QuoteFont("Didot-Bold", R.font.didot_bold))

            add(QuoteFont("Baskerville", R.font.baskerville_semi_bold))
            add(QuoteFont("SpecialElite-Regular", R.font.special_elite))
            add(QuoteFont("Futura-Bold", R.font.futura_bold))
            add(QuoteFont("ArialRoundedMTBold", R.font.arial_rounded_mt_std_bold))
            add(
                QuoteFont(
                    "HelveticaNeue-CondensedBold", R.font.neue_helvetica_condensed_bq_regular
                )
            )

            add(QuoteFont("Optima-Bold", R.font.optima_bold_oblique))
            add(QuoteFont("Copperplate-Bold", R.font.copperplate_tbol))
            add(QuoteFont("Futura-CondensedMedium", R.font.futura_condensed_medium_medium))
            add(QuoteFont("GillSans", R.font.gill_sans_std))
            add(QuoteFont("Helvetica-Light", R.font.helvetica_light))

            // Timmana is the only entry that uppercases its text.
            add(QuoteFont("Timmana", R.font.timmana, uppercase = true))
            add(QuoteFont("MarkerFelt-Wide", R.font.marker_felt_wide_regular))
            add(QuoteFont("ChalkboardSE-Bold", R.font.chalkboard_bold))
            add(QuoteFont("Chalkduster", R.font.chalk_dust_regular))
            add(QuoteFont("BradleyHandITCTT-Bold", R.font.bradley_hand_itc_bold))

            add(QuoteFont("SnellRoundhand-Bold", R.font.snell_roundhand_bold_script_italic))
            add(QuoteFont("Papyrus", R.font.papyrus))
            add(QuoteFont("GochiHand-Regular", R.font.gochi_hand_regular))
            add(QuoteFont("ArchitectsDaughter-Regular", R.font.architects_daughter))
        }
    }
}
