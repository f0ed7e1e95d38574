/*
 * Maps a localized resource of type T to an Int through mapText.
 */
package app.resources

interface TextResource<T : LocalizedResource> {
    fun mapText(resource: T): Int
}
