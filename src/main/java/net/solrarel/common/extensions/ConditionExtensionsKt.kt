package net.solrarel.common.extensions

/**
 * Runs the callback only when the condition is true; otherwise it does nothing.
 */
fun invokeIf(condition: Boolean, callback: () -> Unit) {
    if (condition) callback.invoke()
}
