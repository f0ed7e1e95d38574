package app.resources

/**
 * Maps a key to a string resource id.
 */
interface ResourceMapper<K> {
    fun resolveMessage(resource: K): Int
}
