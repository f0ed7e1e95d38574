/*
 * A growable list of primitive longs in a LongArray that starts with room for 2. add(element) and
 * addIfAbsent append a value only when it is not already present, so those calls keep the list
 * free of duplicates in insertion order, with linear-time lookups. add(index, element) writes at
 * any index and can overwrite or duplicate.
 */
package app.chart

import kotlin.math.max

class LongList {

    var size = 0
        private set

    private var internalArray: LongArray = LongArray(2)

    fun addIfAbsent(element: Long): Boolean {
        if (!contains(element)) {
            add(size, element)
            return true
        }
        return false
    }

    fun add(element: Long): Boolean {
        return addIfAbsent(element)
    }

    /**
     * Only size is reset; capacity and the old array contents stay as they are.
     */
    fun clear() { size = 0 }

    operator fun contains(element: Long): Boolean {
        for (i in 0 until size) {
            if (internalArray[i] == element) {
                return true
            }
        }
        return false
    }

    operator fun get(index: Int): Long {
        return internalArray[index]
    }

    val isEmpty get() = size == 0

    fun removeValue(element: Long): Boolean {
        for (i in 0 until size) {
            if (element == get(i)) {
                removeAt(i); return true
            }
        }
        return false
    }

    fun remove(element: Long): Boolean {
        return removeValue(element)
    }

    fun removeAt(index: Int): Boolean {
        // Elements after index shift left by one, e.g. [5, 7, 9] with removeAt(0) becomes [7, 9]
        // and size 2.
        if (index >= size) return false
        var i = index
        val n = size - 1
        while (i < n) {
            internalArray[i] = internalArray[i + 1]; i++
        }
        size--
        return true
    }

    fun add(index: Int, element: Long) {
        // Capacity grows to whichever is larger, index + 1 or double: from 2, index 2 gives 4,
        // while index 10 gives 11.
        if (index >= internalArray.size) {
            internalArray = internalArray.copyOf(max(index + 1, internalArray.size * 2))
        }
        internalArray[index] = element
        // Writing past size extends size to index + 1, so any skipped slots become part of the
        // list.
        if (index >= size) {
            size = index + 1
        }
    }
}
