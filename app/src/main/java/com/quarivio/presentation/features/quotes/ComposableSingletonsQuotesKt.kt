package com.quarivio.presentation.features.quotes

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.quarivio.domain.model.Quote
import com.quarivio.presentation.theme.dark

// Name matches the compiler-generated singleton class for Quotes.kt
@Suppress("ktlint")
internal object `ComposableSingletons$QuotesKt` {
    // ContentHeader
    internal val `lambda-1`: @Composable() (() -> Unit) = {
        ContentHeader()
    }

    // ContentHeader
    internal val `lambda-2`: @Composable() (() -> Unit) = {
        ContentHeader()
    }

    // Surface
    internal val `lambda-3`: @Composable() (() -> Unit) = {
        Surface(
            color = dark,
            contentColor = Color.Unspecified,
            elevation = 0.dp,
            content = `lambda-1`
        )
    }

    // Surface
    internal val `lambda-4`: @Composable() (() -> Unit) = {
        Surface(
            color = dark,
            contentColor = Color.Unspecified,
            elevation = 0.dp,
            content = `lambda-2`
        )
    }

    // QuoteItem
    internal val `lambda-5`: @Composable() (() -> Unit) = {
        QuoteItem(
            Quote(
                Quote.Id(100),
                "\u0423 \u043a\u0430\u0436\u0434\u043e\u0433\u043e \u0435\u0441\u0442\u044c \u0447\u0442\u043e-\u0442\u043e \u0432\u0440\u043e\u0434\u0435 \u043d\u0430\u0432\u043e\u0437\u043d\u043e\u0439 \u043b\u043e\u043f\u0430\u0442\u044b, \u043a\u043e\u0442\u043e\u0440\u043e\u0439 \u0432 \u043c\u043e\u043c\u0435\u043d\u0442\u044b \u0441\u0442\u0440\u0435\u0441\u0441\u043e\u0432 \u0438 \u043d\u0435\u043f\u0440\u0438\u044f\u0442\u043d\u043e\u0441\u0442\u0435\u0439 \u0432\u044b \u043d\u0430\u0447\u0438\u043d\u0430\u0435\u0442\u0435 \u043a\u043e\u043f\u0430\u0442\u044c\u0441\u044f \u0432 \u0441\u0435\u0431\u0435, \u0432 \u0441\u0432\u043e\u0438\u0445 \u043c\u044b\u0441\u043b\u044f\u0445 \u0438 \u0447\u0443\u0432\u0441\u0442\u0432\u0430\u0445. \u0418\u0437\u0431\u0430\u0432\u044c\u0442\u0435\u0441\u044c \u043e\u0442 \u043d\u0435\u0435. \u0421\u043e\u0436\u0433\u0438\u0442\u0435 \u0435\u0435. \u0418\u043d\u0430\u0447\u0435 \u0432\u044b\u0440\u044b\u0442\u0430\u044f \u0432\u0430\u043c\u0438 \u044f\u043c\u0430 \u0434\u043e\u0441\u0442\u0438\u0433\u043d\u0435\u0442 \u0433\u043b\u0443\u0431\u0438\u043d \u043f\u043e\u0434\u0441\u043e\u0437\u043d\u0430\u043d\u0438\u044f, \u0438 \u0442\u043e\u0433\u0434\u0430 \u043f\u043e \u043d\u043e\u0447\u0430\u043c \u0438\u0437 \u043d\u0435\u0435 \u0431\u0443\u0434\u0443\u0442 \u0432\u044b\u0445\u043e\u0434\u0438\u0442\u044c \u043c\u0435\u0440\u0442\u0432\u0435\u0446\u044b.",
                "\u0421\u0442\u0438\u0432\u0435\u043d \u041a\u0438\u043d\u0433"
            ),
            QuoteFont.all[2],
            false,
            QuoteTheme.all,
            2,
            false,
            {}
        )
    }

    // Surface
    internal val `lambda-6`: @Composable() (() -> Unit) = {
        Surface(
            color = dark,
            content = `lambda-5`
        )
    }

    // ShareMenu
    internal val `lambda-7`: @Composable() (() -> Unit) = {
        ShareMenu(
            true,
            100.0.dp,
            {},
            {},
            {},
            {}
        )
    }

    // QuotesText
    internal val `lambda-8`: @Composable() (() -> Unit) = {
        QuotesText(
            Quote(
                Quote.Id(100),
                "Unfortunately",
                "author"
            ),
            QuoteFont.all[2],
            false,
            false,
            {}
        )
    }

    // QuotesText
    internal val `lambda-9`: @Composable() (() -> Unit) = {
        QuotesText(
            Quote(
                Quote.Id(100),
                "Unfortunately You’re Powerful Beyond Measure",
                "title"
            ),
            QuoteFont.all[2],
            false,
            false,
            {}
        )
    }

    // QuotesText
    internal val `lambda-10`: @Composable() (() -> Unit) = {
        QuotesText(
            Quote(
                Quote.Id(100),
                "Unfortunately",
                "author"
            ),
            QuoteFont.all[2],
            false,
            false,
            {}
        )
    }

    // QuotesText
    internal val `lambda-11`: @Composable() (() -> Unit) = {
        QuotesText(
            Quote(
                Quote.Id(100),
                "Text",
                "Author"
            ),
            QuoteFont.all[2],
            false,
            true,
            {}
        )
    }
}
