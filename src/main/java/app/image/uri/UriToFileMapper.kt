/*
 * Converts file-scheme URIs and bare absolute paths into java.io.File objects for the image
 * loader, returning null for anything else.
 */
package app.image.uri

import android.content.ContentResolver
import android.net.Uri
import coil.map.Mapper
import coil.request.Options
import java.io.File

internal class UriToFileMapper : Mapper<Uri, File> {
    override fun map(data: Uri, options: Options): File? = mapToFile(data, options)

    private fun isFileUri(uri: Uri): Boolean {
        return !(uri.scheme == ContentResolver.SCHEME_FILE && uri.pathSegments.firstOrNull() == "android_asset") &&
            (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) &&
            uri.path.orEmpty().startsWith('/') &&
            uri.pathSegments.firstOrNull() != null
    }

    fun mapToFile(uri: Uri, options: Options): File? {
        if (!isFileUri(uri)) return null

        return if (uri.scheme == ContentResolver.SCHEME_FILE) {
            uri.path?.let(::File)
        } else {
            // Without a scheme the whole URI string is the path.
            File(uri.toString())
        }
    }
}
