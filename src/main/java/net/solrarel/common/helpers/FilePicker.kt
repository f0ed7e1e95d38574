/*
 * Starts the system document picker and turns its result into local Attachment copies. pickFiles
 * builds an ACTION_GET_CONTENT intent filtered by MIME types. getAttachments later reads the
 * returned intent, taking either a single data Uri or a clipData list. It copies each document
 * into a file created by the AttachmentFileProvider under the authority from
 * FileAuthorityProvider, using a sanitised display name.
 */
package net.solrarel.common.helpers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import androidx.fragment.app.Fragment
import app.providers.FileAuthorityProvider
import net.solrarel.common.model.Attachment
import net.solrarel.common.provider.AttachmentFileProvider
import timber.log.Timber
import java.util.Locale

object FilePicker {
    enum class FileType(private val data: String) {
        ALL("*/*"), PNG("image"), JPG("image"), JPEG("image"), PDF("application");

        fun getMimeType(): String {
            return when (this) {
                ALL -> data
                else -> "$data/${name.lowercase(Locale.US)}"
            }
        }
    }

    fun pickFiles(fragment: Fragment, fileTypes: List<FileType>, requestCode: Int, allowMultiple: Boolean) {
        Timber.e("[app] file picker fileTypes:%s", fileTypes)
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = FileType.ALL.getMimeType()
            if (fileTypes.isNotEmpty()) {
                val mimeTypes = fileTypes.map { it.getMimeType() }
                putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
            }
            if (allowMultiple) {
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
        }
        fragment.startActivityForResult(intent, requestCode)
    }

    fun getAttachments(context: Context, intent: Intent?, resourceProvider: AttachmentFileProvider, fileAuthorityProvider: FileAuthorityProvider): List<Attachment> {
        val attachments: MutableList<Attachment> = mutableListOf()
        val authority = fileAuthorityProvider.getAuthority()
        val resolver = context.contentResolver
        // Copies one picked document into a new local file and wraps it as an Attachment. The
        // Attachment carries the resolver's MIME type, or an empty string when unknown, and the
        // size as a string. Returns null when the query yields no cursor.
        fun copyToAttachment(uri: Uri): Attachment? {
            resolver.query(uri, null, null, null, null)?.use { cursor ->
                val cols = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val sizeCol = cursor.getColumnIndex(OpenableColumns.SIZE)
                // Only the first row is read.
                cursor.moveToFirst()
                val name = attachmentFileName(cursor.getString(cols))
                val size = cursor.getLong(sizeCol).toString()
                val filePair = resourceProvider.createAttachmentFile(name, authority)
                // When no input stream can be opened, the created file is left without content but
                // the Attachment is still returned.
                resolver.openInputStream(uri)?.use { input ->
                    filePair.second.outputStream().use { output -> input.copyTo(output) }
                }
                cursor.close()
                return Attachment(filePair.second, resolver.getType(uri).orEmpty(), size)
            }
            return null
        }

        // Without a single data Uri the multi-selection clipData is used. A null intent, or one
        // carrying neither, yields an empty list.
        if (intent?.data == null) {
            Timber.e("[app] support attachment multiple selection")
            intent?.clipData?.let { clipData ->
                val uris = arrayListOf<Uri>()
                for (v in 0 until clipData.itemCount) {
                    val item = clipData.getItemAt(v)
                    val uri = item.uri
                    Timber.e("[app] support attachment uri:%s", uri)
                    uris.add(uri)
                }
                uris.forEach {
                    val attachment = copyToAttachment(it)
                    attachment?.let { a -> attachments.add(a) }
                }
            }
        } else {
            Timber.e("[app] support attachment single selection")
            val uri = intent.data.apply {
                Timber.e("[app] support attachment uri:%s", this)
            }
            val attachment = copyToAttachment(uri!!)
            attachment?.let { a -> attachments.add(a) }
        }
        return attachments
    }

    /**
     * Keeps only the text after the last slash, so dir/report.pdf becomes report.pdf. An empty
     * result, . or .. falls back to the name attachment.
     */
    private fun attachmentFileName(displayName: String): String {
        val baseName = displayName.substringAfterLast('/')
        return if (baseName.isEmpty() || baseName == "." || baseName == "..") "attachment" else baseName
    }
}
