/*
 * A key that orders against any other SortKey.
 */
package app.ordering

interface SortKey : Comparable<SortKey>
