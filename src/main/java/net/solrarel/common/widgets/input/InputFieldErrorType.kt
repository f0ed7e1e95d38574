/*
 * Kinds of input field error, each tagged with a fixed integer code.
 */
package net.solrarel.common.widgets.input

enum class InputFieldErrorType(val value: Int) {
    ERROR(0),
    LENGTH(1),
    MATCH(2),
    OLD(3)
}
