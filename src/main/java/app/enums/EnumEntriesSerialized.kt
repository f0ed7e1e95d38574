package app.enums

import java.io.Serializable

internal class EnumEntriesSerialized<E : Enum<E>>(entries: Array<E>) : Serializable {

    /**
     * The element class comes from the array's component type, so it is known even for an empty
     * array.
     */
    @Suppress("UNCHECKED_CAST")
    private val enumClass: Class<E> = entries::class.java.componentType as Class<E>

    // Rebuilds the entries from the current constants of the enum class
    private fun readResolve(): Any = enumEntriesOf(enumClass.enumConstants)

    private companion object {
        private const val serialVersionUID: Long = 0L
    }
}
