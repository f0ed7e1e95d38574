/*
 * Exposes an enum constants array as a read-only List, answering lookups by each constant's
 * ordinal instead of scanning the array.
 */
package app.enums

import java.io.Serializable

internal class EnumEntriesList<E : Enum<E>>(private val entries: Array<E>) :
    AbstractList<E>(),
    EnumEntries<E>, Serializable {

    // Serialized through a proxy that only keeps the enum class
    private fun writeReplace(): Any = EnumEntriesSerialized(entries)

    override val size: Int get() = entries.size

    override fun contains(element: E): Boolean = entries.getOrNull(element.ordinal) == element

    override fun get(index: Int): E {
        if (index < 0 || index >= entries.size) throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        return entries[index]
    }

    /**
     * Looks only at the slot given by the element's ordinal: if that slot holds the same constant,
     * the ordinal is the index; otherwise the result is -1. For example, ordinal 5 in a 3-entry
     * array makes getOrNull return null.
     */
    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) == element) ordinal else -1
    }

    override fun lastIndexOf(element: E): Int = indexOf(element)
}
