/*
 * Orders items by their SortKey. Among items whose keys compare equal, pinned items sort first.
 * compareTo delegates to compareWith, so subclasses can change the rule by overriding one method.
 */
package app.ordering

abstract class OrderedItem : Comparable<OrderedItem> {
    abstract fun isPinned(): Boolean
    abstract fun getKey(): SortKey

    open fun compareWith(other: OrderedItem): Int {
        return when (val compared = getKey().compareTo(other.getKey())) {
            // With equal keys, unpinned versus pinned gives 1 and pinned versus unpinned gives -1.
            // Two pinned or two unpinned items keep 0.
            0 -> {
                if (isPinned().not() && other.isPinned())
                    1
                else if (isPinned() && other.isPinned().not())
                    -1
                else compared
            }
            else -> compared
        }
    }

    override fun compareTo(other: OrderedItem): Int = compareWith(other)
}
