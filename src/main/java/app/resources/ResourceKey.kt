package app.resources

/**
 * The keys a ResourceMapper resolves.
 */
sealed class ResourceKey

object DefaultResourceKey : ResourceKey()
