package app.image.uri

import android.content.ContentResolver
import android.net.Uri
import coil.request.l
import coil.util.i_2
import java.io.File

internal class UriToFileMapper : Mapper<Uri, File> {
    override fun map(data: Uri, options: l): File? = mapToFile(data, options)

    private fun isFileUri(uri: Uri): Boolean {
        return !i_2.q(uri) &&
            (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) &&
            uri.path.orEmpty().startsWith('/') &&
            i_2.h(uri) != null
    }

    fun mapToFile(uri: Uri, options: l): File? {
        // Non-file URIs map to null.
        if (!isFileUri(uri)) return null

        return if (uri.scheme == ContentResolver.SCHEME_FILE) {
            uri.path?.let(::File)
        } else {
            // The scheme is null here and the path starts with '/', so the whole URI string is the
            // absolute file path.
            File(uri.toString())
        }
    }
}
