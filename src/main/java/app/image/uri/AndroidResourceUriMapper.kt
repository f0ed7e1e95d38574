/*
 * Rewrites android.resource URIs that name a resource by type and entry name into the form that
 * uses the numeric resource id. map delegates to mapToResourceUri, which returns null for any URI
 * without that two-segment shape so other mappers can handle it. Matching URIs are resolved
 * against the Resources of the package named in the authority.
 */
package app.image.uri

import android.content.ContentResolver
import android.net.Uri
import coil.map.Mapper
import coil.request.Options

internal class AndroidResourceUriMapper : Mapper<Uri, Uri> {
    override fun map(
        data: Uri,
        options: Options,
    ): Uri? {
        return mapToResourceUri(data, options)
    }

    private fun isAndroidResourceUri(uri: Uri): Boolean {
        return uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
                !uri.authority.isNullOrBlank() &&
                uri.pathSegments.size == 2
    }

    fun mapToResourceUri(uri: Uri, options: Options): Uri? {
        if (!isAndroidResourceUri(uri)) return null

        val packageName = uri.authority.orEmpty()
        val packageResources = options.context.packageManager.getResourcesForApplication(packageName)
        // Segment 0 is the resource type and segment 1 the entry name, matching getIdentifier's
        // (name, type, package) argument order.
        val resId = packageResources.getIdentifier(
            uri.pathSegments[1],
            uri.pathSegments[0],
            packageName
        )

        // getIdentifier returns 0 when nothing matches, so an unknown name throws
        // IllegalStateException instead of returning null.
        check(resId != 0) { "Invalid android.resource URI: $uri" }

        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$resId")
    }
}
