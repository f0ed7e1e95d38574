/*
 * Holds listeners in insertion order and notifies them newest first.
 */
package listeners

private class ListenerRegistry {

    private val listeners = mutableListOf<Listener>()

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun notifyListeners() {
        // Walking indices from the end lets a listener remove itself during onNotify without
        // skipping the remaining ones.
        listeners.indices.reversed().forEach { i ->
            listeners[i].onNotify()
        }
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

}
