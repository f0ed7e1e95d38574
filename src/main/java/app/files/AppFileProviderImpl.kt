/*
 * Gives screens access to app strings, the application context and shareable files in the cache
 * directory. Each new-file method makes a subfolder under the cache directory, builds a File path
 * there and returns it paired with a content URI from FileProvider, so the caller writes locally
 * and shares by URI.
 */
package app.files

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

class AppFileProviderImpl(
    private val context: Context,
) : ScreenContext {
    override fun getAppName(): String = context.packageName

    override fun getString(
        resId: Int,
    ): String {
        return context.getString(resId)
    }

    override fun getFormattedString(
        resId: Int,
        param: String,
    ): String {
        return context.getString(resId, param)
    }

    override fun getContext(): Context {
        // Returns the application context, not the context this object holds.
        return context.applicationContext
    }

    override fun newImageFile(
        fileName: String,
        authority: String,
    ): Pair<Uri, File> {
        val directory = File(context.cacheDir, "images")
        directory.mkdirs()
        val file = File(directory, fileName)
        // getUriForFile throws IllegalArgumentException if the authority's configured paths do not
        // cover this folder; only the path exists at this point, not the file.
        val uri = FileProvider.getUriForFile(context, authority, file)
        return Pair(uri, file)
    }

    override fun newSupportAttachmentFile(
        fileName: String,
        authority: String,
    ): Pair<Uri, File> {
        // This follows the same steps as newImageFile but uses its own folder, which the
        // authority's paths must also cover.
        val directory = File(context.cacheDir, "support_attachments")
        directory.mkdirs()
        val file = File(directory, fileName)
        val uri = FileProvider.getUriForFile(context, authority, file)
        return Pair(uri, file)
    }
}
