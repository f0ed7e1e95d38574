/*
 * String helpers that use fixed locales, so case changes do not vary with the device language.
 */
package net.solrarel.data.extensions

import java.util.Locale

internal fun String.capitalizeFirst(): String {
    if (length == 0) return this
    return StringBuilder()
        .append(if (this[0].isLowerCase()) this[0].titlecase(Locale.ROOT) else this[0]).append(substring(1)).toString()
}

/**
 * Only ASCII digits count, and an empty string returns true.
 */
internal fun String.isDigitsOnly(): Boolean = this.all { it in '0'..'9' }

internal fun String.toLowerEnglish() = this.lowercase(Locale.ENGLISH)

/**
 * A null value gives null rather than other alone.
 */
fun prefixIfPresent(value: String?, other: String): String? = value?.let { other + it }

internal fun String.removeWhitespace() = replace(Regex("\\s+"), "")

fun String.countryCodeToFlagEmoji(): String {
    if (length != 2) {
        return this
    }

    val code = this.toUpperEnglish()
    // Shift ASCII letters into the regional indicator symbol range
    val firstLetter = Character.codePointAt(code, 0) + 0x1F1A5
    val secondLetter = Character.codePointAt(code, 1) + 0x1F1A5

    // Non-letter codes such as "12" come back unchanged.
    return if (code[0].isLetter() && code[1].isLetter())
        String(Character.toChars(firstLetter)) + String(Character.toChars(secondLetter))
    else
        this
}

internal fun String.toUpperEnglish() = this.uppercase(Locale.ENGLISH)
