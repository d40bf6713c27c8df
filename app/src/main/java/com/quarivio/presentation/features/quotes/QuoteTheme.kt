/*
 * Catalogues the quote background themes: each has a string id, a dark or light flag and a text
 * alignment, and builds its background image URL from the id on demand. Instances come only from
 * the companion's fixed list. That list serves lookups by Id, falls back to a fixed entry for
 * unknown ids, and supplies a default chosen by position.
 */
package com.quarivio.presentation.features.quotes

import androidx.compose.ui.text.style.TextAlign
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

/**
 * The constructor is private, so every theme is one of the entries in all; isDark defaults to true
 * and align to Left unless an entry sets them.
 */
class QuoteTheme private constructor(
    id: String, val isDark: Boolean = true, val align: TextAlign = TextAlign.Left
) {
    /**
     * The id is wrapped in Id, so lookups through get and the allMap keys compare by the string
     * value.
     */
    val id: Id = Id(id)
    /**
     * The template reads the bare id value; Id's generated toString would not give it. For
     * example, "a3" gives .../themes/a3.jpg, under the host that IMAGES_URL_PROPERTY names.
     */
    val backgroundImageUrl get() =
        "${System.getProperty(IMAGES_URL_PROPERTY) ?: "https://img.sample-app.example/"}themes/${id.value}.jpg"

    /**
     * As a serializable value class, Id encodes as its bare string, so a stored id reads back and
     * matches the allMap keys directly.
     */
    @JvmInline
    @Serializable
    value class Id(val value: String)

    companion object {
        /** System property holding the themes' image host; tests and the start command set it. */
        const val IMAGES_URL_PROPERTY = "quarivio.images.url"

        /**
         * This is the index into all that defaultTheme reads. a0 to a16 fill positions 0 to 16, c0
         * to c4 fill 17 to 21, f0 to f2 fill 22 to 24, and m0 starts at 25, so position 31 is m6,
         * a dark, centered theme.
         */
        const val Default = 31

        /**
         * There are 67 themes in total. Only a2, a5 and r1 are light, and the explicit isDark =
         * true on s2 matches the default.
         */
        val all: PersistentList<QuoteTheme> = persistentListOf(
            QuoteTheme("a0"),
            QuoteTheme("a1"),
            QuoteTheme("a2", isDark = false),
            QuoteTheme("a3"),
            QuoteTheme("a4"),
            QuoteTheme("a5", isDark = false),
            QuoteTheme("a6"),
            QuoteTheme("a7"),
            QuoteTheme("a8"),
            QuoteTheme("a9"),
            QuoteTheme("a10"),
            QuoteTheme("a11"),
            QuoteTheme("a12"),
            QuoteTheme("a13"),
            QuoteTheme("a14"),
            QuoteTheme("a15"),
            QuoteTheme("a16"),

            QuoteTheme("c0", align = TextAlign.Center),
            QuoteTheme("c1", align = TextAlign.Center),
            QuoteTheme("c2", align = TextAlign.Center),
            QuoteTheme("c3", align = TextAlign.Center),
            QuoteTheme("c4"),

            QuoteTheme("f0", align = TextAlign.Center),
            QuoteTheme("f1", align = TextAlign.Center),
            QuoteTheme("f2", align = TextAlign.Center),

            QuoteTheme("m0"),
            QuoteTheme("m1"),
            QuoteTheme("m2", align = TextAlign.Center),
            QuoteTheme("m3", align = TextAlign.Center),
            QuoteTheme("m4", align = TextAlign.Center),
            QuoteTheme("m5", align = TextAlign.Center),
            QuoteTheme("m6", align = TextAlign.Center),
            QuoteTheme("m7", align = TextAlign.Center),
            QuoteTheme("m8", align = TextAlign.Center),
            QuoteTheme("m9", align = TextAlign.Center),
            QuoteTheme("m10", align = TextAlign.Center),
            QuoteTheme("m11"),

            QuoteTheme("o0", align = TextAlign.Center),
            QuoteTheme("o1", align = TextAlign.Center),
            QuoteTheme("o2", align = TextAlign.Center),
            QuoteTheme("o3", align = TextAlign.Center),
            QuoteTheme("o4", align = TextAlign.Center),
            QuoteTheme("o5", align = TextAlign.Center),
            QuoteTheme("o6", align = TextAlign.Center),
            QuoteTheme("o7", align = TextAlign.Center),
            QuoteTheme("o8", align = TextAlign.Center),
            QuoteTheme("o9", align = TextAlign.Center),
            QuoteTheme("o10", align = TextAlign.Center),
            QuoteTheme("o11", align = TextAlign.Center),
            QuoteTheme("o12"),
            QuoteTheme("o13"),

            QuoteTheme("r0", align = TextAlign.Center),
            QuoteTheme("r1", isDark = false, align = TextAlign.Center),
            QuoteTheme("r2", align = TextAlign.Center),
            QuoteTheme("r3", align = TextAlign.Center),
            QuoteTheme("r4", align = TextAlign.Center),
            QuoteTheme("r5", align = TextAlign.Center),
            QuoteTheme("r6", align = TextAlign.Center),
            QuoteTheme("r7", align = TextAlign.Center),
            QuoteTheme("r8"),

            QuoteTheme("s0"),
            QuoteTheme("s1", align = TextAlign.Center),
            QuoteTheme("s2", isDark = true),
            QuoteTheme("s3"),
            QuoteTheme("s4"),
            QuoteTheme("s5"),
            QuoteTheme("s6")
        )

        /**
         * associateBy keeps the last theme for a repeated id, so ids must stay unique for every
         * theme to be reachable through get.
         */
        private val allMap = all.associateBy { it.id }
        val defaultTheme get() = all[Default]
        /**
         * An unknown id yields all[1], theme a1, not defaultTheme, so a saved id that is no longer
         * in the list falls back to a1.
         */
        operator fun get(id: Id) = allMap[id] ?: all[1]
    }
}
