/*
 * Supplies suggested prompt strings for a chat, keyed by creator id. Each enum constant pairs one
 * creator id with its own list of hints. The companion builds a lookup map from all constants
 * once. getHints then does one map read and falls back to a generic list when the id is null or
 * matches no constant.
 */
package com.quarivio.presentation.features.coach

import com.quarivio.domain.model.Creator

/**
 * Each constant's creatorId becomes a map key in the companion. If two constants shared an id,
 * associateBy would keep the later one, and the earlier constant's hints could never be returned.
 */
enum class KnownPersons(val creatorId: Creator.Id, val hints: List<String>) {
    /**
     * Every constant's list holds four hints, the same count as defaultHints, so callers get four
     * entries whichever branch getHints takes.
     */
    TheRock(
        Creator.Id(3442),
        listOf(
            "How do you remain motivated?",
            "What's your favorite role?",
            "How do you stay fit?",
            "What's your secret to success?"
        )
    ),
    WillSmith(
        Creator.Id(2849),
        listOf(
            "How do you approach new challenges?",
            "What's your favorite role?",
            "What's the best advice you've ever received?",
            "What's your advice for aspiring actors?"
        )
    ),
    OprahWinfrey(
        Creator.Id(4),
        listOf(
            "How do you handle criticism and maintain your confidence?",
            "How do you approach interviewing influential figures?",
            "Can you share a valuable lesson you've learned from your career?",
            "How do you live a fulfilling life?"
        )
    ),
    TonyRobbins(
        Creator.Id(93),
        listOf(
            "How do you manage stress and maintain emotional well-being?",
            "How do you approach goal setting and achieving success?",
            "How do you stay motivated and maintain a positive mindset?",
            "What's your advice for achieving personal growth and fulfillment?"
        )
    ),
    GaryV(
        Creator.Id(100),
        listOf(
            "How do you approach entrepreneurship and building successful businesses?",
            "How do you stay productive and driven at work?",
            "What are your thoughts on the importance of social media in business?",
            "What’s your advice for aspiring entrepreneurs?"
        )
    ),
    SerenaWilliams(
        Creator.Id(3466),
        listOf(
            "How do you deal with setbacks or losses in your career?",
            "How do you stay mentally focused during intense matches?",
            "What motivates you to keep pushing forward and striving for greatness?",
            "What’s your advice for aspiring athletes?"
        )
    ),
    WarrenBuffet(
        Creator.Id(214),
        listOf(
            "What's your investment philosophy?",
            "How do you identify a good investment opportunity?",
            "What's the key to successful long-term investing?",
            "Can you share your best financial advice for individuals?"
        )
    ),
    JimCarrey(
        Creator.Id(3424),
        listOf(
            "How do you maintain your energy and enthusiasm on set?",
            "What's your favorite comedy role?",
            "What's your approach to improvisation in comedy?",
            "What’s your advice for aspiring comedians?"
        )
    ),
    JordanPeterson(
        Creator.Id(586),
        listOf(
            "What are your views on relationships and finding the right partner?",
            "How do you approach the pursuit of meaning in life?",
            "How do you recommend dealing with adversity and challenges?",
            "How do you navigate the complexities of the modern world?"
        )
    ),
    MichaelJordan(
        Creator.Id(3438),
        listOf(
            "What's the key to your competitive mindset?",
            "What's your proudest basketball moment?",
            "How do you handle pressure in high-stakes games?",
            "What advice would you give to young and ambitious athletes?"
        )
    );

    companion object {
        /**
         * Built during companion initialization, after all constants exist. Lookups depend on
         * Creator.Id's equals and hashCode, since it is the map key.
         */
        private val allHints = entries.associateBy { it.creatorId }
        /**
         * Fallback for a null id or an id that no constant carries.
         */
        private val defaultHints = listOf(
            "Help me get motivated",
            "I have a big exam coming",
            "I need tips to get in shape",
            "What's the secret to success?"
        )

        /**
         * The map read accepts a nullable key, so null simply misses and the elvis returns
         * defaultHints. For example, an id equal to Creator.Id(4) returns the third constant's
         * four hints, while Creator.Id(5) matches nothing and yields defaultHints.
         */
        fun getHints(creatorId: Creator.Id?) = allHints[creatorId]?.hints ?: defaultHints
    }
}
