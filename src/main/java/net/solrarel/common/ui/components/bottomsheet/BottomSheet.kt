/*
 * Shows a Material 3 modal bottom sheet only while the caller's show flag is true, and clears that
 * flag on dismissal so the next recomposition removes it. The caller owns both the flag and the
 * SheetState, while the sheet adds rounded top corners, a bottom inset and an optional drag
 * handle.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package net.solrarel.common.ui.components.bottomsheet

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens

@Composable
fun BottomSheet(
    show: MutableState<Boolean>,
    sheetState: SheetState,
    sheetContent: @Composable () -> Unit,
    showDragHandle: Boolean = true,
    backgroundColor: Color = AppTheme.colors.semantic.background.primary,
    scrimColor: Color = AppTheme.colors.palette.neutral.strong.copy(
        alpha = 0.33f,
    ),
    onDismiss: () -> Unit = {},
) {
    // Returning before ModalBottomSheet composes nothing while hidden, and setting the flag true
    // again brings the sheet back.
    if (!show.value) return

    ModalBottomSheet(
        sheetState = sheetState,
        // Hides the sheet first, then notifies the caller.
        onDismissRequest = remember(show, onDismiss) {
            {
                show.value = false
                onDismiss()
            }
        },
        scrimColor = scrimColor,
        shape = RoundedCornerShape(
            topStart = Dimens.bottomSheetShape,
            topEnd = Dimens.bottomSheetShape,
        ),
        containerColor = backgroundColor,
        contentWindowInsets = {
            WindowInsets(
                bottom = Dimens.DimensSpacing.spacing36,
            )
        },
        dragHandle = if (showDragHandle) {
            {
                BottomSheetDefaults.DragHandle()
            }
        } else {
            // Null leaves the sheet with no drag handle at all.
            null
        },
    ) {
        sheetContent()
    }
}
