/*
 * Appends only non-null, non-blank values and returns the builder for chaining.
 */
package net.solrarel.data.extensions

internal fun StringBuilder.appendIfNotBlank(value: String?): StringBuilder {
    if (!value.isNullOrBlank()) append(value)
    return this
}
