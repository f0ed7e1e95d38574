/*
 * A single callback, onNotify, with no arguments or result.
 */
package listeners

interface Listener {
    fun onNotify()
}
