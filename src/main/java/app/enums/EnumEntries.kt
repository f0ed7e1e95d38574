/*
 * A List whose elements are constants of the enum type E.
 */
package app.enums

interface EnumEntries<E : Enum<E>> : List<E>
