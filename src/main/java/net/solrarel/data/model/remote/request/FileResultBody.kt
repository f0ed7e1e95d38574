/*
 * Holds a file together with its MIME type and its size, kept as text.
 */
package net.solrarel.data.model.remote.request

import java.io.File

data class FileResultBody(
    val file: File,
    val mimeType: String,
    val size: String,
)
