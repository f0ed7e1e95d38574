package app.dispatch

import io.ktor.util.collections.ConcurrentMap
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.LockFreeLinkedListHead
import kotlinx.coroutines.internal.LockFreeLinkedListNode

@OptIn(InternalCoroutinesApi::class)
class HandlerRegistry {
    private val handlers = ConcurrentMap<HandlerKey, Any>()

    /**
     * Does nothing when no list is registered for the key.
     */
    fun dispatch(definition: HandlerKey, value: Any?) {
        val head = handlers[definition] as LockFreeLinkedListHead?
        if (head != null) {
            // The list is circular, so the walk stops on returning to the head. An empty list
            // never enters the loop.
            var node = head.next as LockFreeLinkedListNode
            // Walks the registered handler list without invoking any handler.
            while (node != head) {
                node = node.nextNode
            }
        }
    }
}
