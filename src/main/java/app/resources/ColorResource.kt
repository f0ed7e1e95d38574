package app.resources

interface ColorResource<I : ImageResource> {
    fun mapIcon(resource: I): Int
}
