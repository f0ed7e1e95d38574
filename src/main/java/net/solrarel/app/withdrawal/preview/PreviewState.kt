/*
 * Holds the withdrawal preview screen's state: a loading flag, optional dialog content, and an
 * observable list of preview models that starts filled with placeholder sections from
 * dummySections.
 */
package net.solrarel.app.withdrawal.preview

import net.solrarel.common.ui.components.dialog.BaseDialogContent
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import net.solrarel.common.preview.models.PreviewModels
import net.solrarel.common.preview.models.PreviewSectionItem

data class PreviewState(
    val isLoading: Boolean = false,
    val responseDialog: BaseDialogContent? = null,
    val viewItems: SnapshotStateList<PreviewModels> = PreviewSectionItem.dummySections().toMutableStateList<PreviewModels>(),
)
