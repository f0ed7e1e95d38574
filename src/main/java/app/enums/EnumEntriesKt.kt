/*
 * Wraps the given enum constants array in a read-only EnumEntries list view.
 */
package app.enums

public fun <E : Enum<E>> enumEntriesOf(entries: Array<E>): EnumEntries<E> {
    return EnumEntriesList(entries)
}
