/*
 * Validates and formats text: email and password checks on nullable text, clock-style durations,
 * megabyte and abbreviated counts, date strings, random nonces and dotted version comparison. Each
 * function is a standalone extension. Only the nonce builder uses shared state, a module-level
 * random generator drawn from SecureRandom.
 */
package com.quarivio.presentation.common

import android.util.Patterns
import com.soywiz.klock.DateFormat
import com.soywiz.klock.DateTime
import java.security.SecureRandom
import java.text.NumberFormat
import java.util.regex.Pattern
import kotlin.random.Random
import kotlin.random.asKotlinRandom
import kotlin.time.Duration

fun CharSequence?.isValidEmail(): Boolean {
    if (isNullOrEmpty()) return false
    return android.util.Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

@OptIn(ExperimentalStdlibApi::class)
fun Duration.toDurationString(): String {
    val hours = absoluteValue.inWholeHours
    val minutes = (absoluteValue.inWholeMinutes % 60).toInt()
    val seconds = (absoluteValue.inWholeSeconds % 60).toInt()
    val nanos = (absoluteValue.inWholeNanoseconds % 1_000_000_000).toInt()

    var duration = ""
    // add sign
    if (isNegative()) duration += "-"

    // add hours
    if (hours > 0) duration += "$hours:"

    // add minutes
    var minstr: Any = minutes
    // Minutes are zero-padded only after an hour part, so 3725 s gives "1:02:05" while 125 s gives
    // "2:05". A negative value is formatted from its absolute value with a leading sign, so -90 s
    // gives "-1:30".
    if (hours > 0 && minutes < 10) minstr = "0$minutes"

    // add seconds
    var secstr: Any = seconds
    if (seconds < 10) secstr = "0$seconds"

    duration += "$minstr:$secstr"

    return duration
}

/**
 * The lookaheads require at least one ASCII letter and one digit, and the total length must be 8
 * or more characters. Because "." excludes line terminators, text containing a newline fails.
 */
private val quarivioPasswordPattern: Pattern = Pattern
    .compile("^(?=.*[A-Za-z])(?=.*[0-9]).{8,}\$")

fun CharSequence?.isValidPassword(): Boolean {
    if (isNullOrEmpty()) return false
    return quarivioPasswordPattern.matcher(this).matches()
}

fun Long.asSpaceCounter(): String {
    // Integer division truncates to whole mebibytes, so 1_572_864 bytes gives "1 MB" and anything
    // under 1_048_576 bytes gives "0 MB".
    return "${this / 1024 / 1024} MB"
}

fun Int.asHumanCounter(): String {
    var num = this
    var suffix = ""

    if (this >= 1000000) {
        suffix = "M"
        num /= 1000000
    } else if (this >= 1500) {
        suffix = "k"
        num /= 1000
    }

    return NumberFormat.getNumberInstance().format(num) + suffix
}

fun DateTime.toDateString(): String {
    return this.toString(DateFormat.FORMAT_DATE)
}

// Nonces must not be predictable, so they are drawn from a secure source
private val nonceRandom: Random = SecureRandom().asKotlinRandom()

/**
 * Each character is picked independently from the 62 in NONCE_CHARS. A length of 0 yields "", and
 * a negative length makes List throw.
 */
fun String.Companion.nonce(length: Int) =
    List(length) { NONCE_CHARS.random(nonceRandom) }
        .joinToString("")

private const val NONCE_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
/**
 * Non-numeric parts become null and are later read as 0, so "1.x.3" compares like "1.0.3".
 */
private fun String.toVersions(): List<Int?> =
    split('.').map { it.toIntOrNull() }

private fun Int?.orZero() = this ?: 0

fun String.compareToVersion(other: String): Int {
    val curVersions: List<Int?> = this.toVersions()
    val newVersions = other.toVersions()

    curVersions.getOrNull(0).orZero().let { currentMajor ->
        newVersions.getOrNull(0).orZero().let { newMajor ->
            if (currentMajor < newMajor) return -1
            else if (currentMajor > newMajor) return 1
        }
    }
    curVersions.getOrNull(1).orZero().let { currentMinor ->
        newVersions.getOrNull(1).orZero().let { newMinor ->
            if (currentMinor < newMinor) return -1
            else if (currentMinor > newMinor) return 1
        }
    }
    return curVersions.getOrNull(2).orZero()
        .compareTo(newVersions.getOrNull(2).orZero())
}
