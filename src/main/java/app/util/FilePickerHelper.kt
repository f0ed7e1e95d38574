/*
 * Launches the system content picker and copies a picked document into an app-owned file.
 * launchFilePicker builds a GET_CONTENT intent from FileType values, and the caller's launcher
 * later receives the picked URI. copyUriToFile queries that URI for its display name and size, and
 * copies the content into a support-attachment file from ScreenContext. It returns the file
 * together with its MIME type and size.
 */
package app.util

import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResultLauncher
import app.files.ScreenContext
import net.solrarel.data.model.remote.request.FileResultBody as FileResult
import logging.Timber2
import net.solrarel.data.extensions.toLowerEnglish
import java.io.File
import java.io.FileOutputStream

object FilePickerHelper {

    enum class FileType(val data: String) {
        ALL("*/*"),
        PNG("image"),
        JPG("image"),
        JPEG("image"),
        PDF("application");

        fun toMimeDataType(): String {
            return when (this) {
                ALL -> data
                // JPG maps to image/jpeg, the registered type, not image/jpg. Other types combine
                // their prefix with their lowercase name, for example PNG gives image/png and PDF
                // gives application/pdf.
                JPG -> data + "/" + JPEG.name.toLowerEnglish()
                else -> data + "/" + name.toLowerEnglish()
            }
        }
    }

    fun launchFilePicker(
        activityResult: ActivityResultLauncher<Intent>,
        fileTypes: List<FileType>,
        allowMultiple: Boolean
    ) {
        Timber2.warn("[app] file picker fileTypes:%s", fileTypes)
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.setType(FileType.ALL.toMimeDataType())
        if (fileTypes.isNotEmpty()) {
            val mimeTypes = fileTypes.map { fileType ->
                fileType.toMimeDataType()
            }.toTypedArray()
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        }
        if (allowMultiple) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        activityResult.launch(intent)
    }

    fun copyUriToFile(
        uri: Uri?,
        authority: String,
        resourceProvider: ScreenContext,
        contentResolver: ContentResolver
    ): FileResult {
        // Throws NullPointerException when uri is null or when the query returns no cursor.
        val cursor = contentResolver.query(uri!!, null, null, null, null)!!
        try {
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
            // Only the first row is read.
            cursor.moveToFirst()
            val name = cursor.getString(nameIndex)
            val size = cursor.getLong(sizeIndex).toString()

            // File(name).name keeps only the last path segment of the display name, so a/b.pdf
            // becomes b.pdf.
            val (_, myFile) = resourceProvider.newSupportAttachmentFile(File(name!!).name, authority)

            // If openInputStream returns null, nothing is copied and the file is returned as it
            // was created.
            contentResolver.openInputStream(uri)?.use { i ->
                FileOutputStream(myFile).use { o -> i.copyTo(o) }
            }

            // An unknown MIME type becomes an empty string rather than null.
            val mimeType = contentResolver.getType(uri) ?: ""

            return FileResult(myFile, mimeType, size)
        } finally {
            // The cursor is closed even when any earlier step throws.
            cursor.close()
        }
    }
}
