/*
 * Finds the handler list stored for a key and calls each node in it with the given value; keys
 * without a list are ignored.
 */
package app.dispatch

import io.ktor.util.collections.ConcurrentMap
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.LockFreeLinkedListHead
import kotlinx.coroutines.internal.LockFreeLinkedListNode

@OptIn(InternalCoroutinesApi::class)
class HandlerRegistry {
    private val handlers = ConcurrentMap<HandlerKey, Any>()

    fun dispatch(definition: HandlerKey, value: Any?) {
        // A missing key gives null, so nothing is dispatched.
        val head = handlers[definition] as LockFreeLinkedListHead?
        if (head != null) {
            // The list is circular: an empty list's next is the head itself, so the loop does not
            // run.
            var node = head.next as LockFreeLinkedListNode
            // Invokes each registered handler with the value, in the order registered.
            while (node != head) {
                @Suppress("UNCHECKED_CAST")
                (node as (Any?) -> Unit)(value)
                node = node.nextNode
            }
        }
    }
}
