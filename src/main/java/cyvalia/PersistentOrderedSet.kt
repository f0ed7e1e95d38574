/*
 * Keeps insertion order by storing each element as a key in a persistent hash map whose value is a
 * node linking it to its previous and next elements, with firstElement and lastElement marking the
 * ends. add links new elements after the last one, remove rewires both neighbours' nodes, and
 * iteration follows the links from firstElement. Each change returns a new set built from the map
 * that put or remove returns.
 */
package cyvalia

import counter.EmptyMarker
import immutable.PersistentSet
import persistentmap.PersistentHashMap

/**
 * Persistent HashSet that remembers the order in which elements were added.
 */
class PersistentOrderedSet<E>(
    private val firstElement: Any?,
    private val lastElement: Any?,
    private val hashMap: PersistentHashMap<E, PersistentOrderedSetNode>,
) : AbstractSet<E>(), PersistentSet<E> {

    override val size: Int
        get() = hashMap.size

    override fun add(element: E): PersistentSet<E> {
        // A duplicate returns this set unchanged, so an element keeps its first position.
        if (hashMap.containsKey(element)) {
            return this
        }

        return if (isEmpty()) {
            val newMap = hashMap.put(element, PersistentOrderedSetNode())
            PersistentOrderedSet(element, element, newMap)
        } else {
            @Suppress("UNCHECKED_CAST")
            val lastElement = this.lastElement as E
            // A non-empty set has lastElement as a key; adding c to a, b gives b a next of c, and
            // gives c a previous of b.
            val node = hashMap[lastElement]!!

            var newMap = hashMap.put(lastElement, node.withNext(element))
            newMap = newMap.put(element, PersistentOrderedSetNode(lastElement))

            PersistentOrderedSet(firstElement, element, newMap)
        }
    }

    override fun contains(element: E): Boolean {
        return hashMap.containsKey(element)
    }

    override fun iterator(): Iterator<E> {
        return PersistentSetIterator(firstElement, hashMap)
    }

    @Suppress("UNCHECKED_CAST")
    override fun remove(element: E): PersistentSet<E> {
        val node = hashMap[element] ?: return this
        var newMap = hashMap.remove(element)

        if (node.hasPrevious()) {
            val previousNode = newMap[node.previousElement()]!!
            newMap = newMap.put(node.previousElement() as E, previousNode.withNext(node.nextElement()))
        }

        if (node.hasNext()) {
            val nextNode = newMap[node.nextElement()]!!
            newMap = newMap.put(node.nextElement() as E, nextNode.withPrevious(node.previousElement()))
        }

        // Removing the head moves first to its successor, so removing a from a, b, c makes b
        // first.
        val newFirst = if (!node.hasPrevious()) node.nextElement() else firstElement
        val newLast = if (!node.hasNext()) node.previousElement() else lastElement

        return PersistentOrderedSet(newFirst, newLast, newMap)
    }

    companion object {
        private val EMPTY = PersistentOrderedSet<Nothing?>(EmptyMarker, EmptyMarker, PersistentHashMap.empty())

        @Suppress("UNCHECKED_CAST")
        fun <E> empty(): PersistentSet<E> = EMPTY as PersistentSet<E>
    }
}
