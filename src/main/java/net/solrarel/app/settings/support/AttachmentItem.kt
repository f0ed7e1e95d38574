/*
 * Pairs a file result with the id that AttachmentDiff uses to match rows.
 */
package net.solrarel.app.settings.support

import net.solrarel.data.model.remote.request.FileResultBody as FileResult

data class AttachmentItem(
    val id: String,
    val fileResult: FileResult,
)
