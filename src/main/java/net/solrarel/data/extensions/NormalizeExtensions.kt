/*
 * Strips underscores or slashes, then lowercases with English locale rules.
 */
package net.solrarel.data.extensions

internal fun String.normalizeWithoutUnderscores() = this.replace("_", "").toLowerEnglish()

internal fun String.normalizeWithoutSlashes() = this.replace("/", "").toLowerEnglish()
