package app.viewmodel2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

object ViewModelStoreOwnerProvider {
    /**
     * Defaults to null so that, with no provider above, the lookup falls through to the view tree.
     */
    private val LocalViewModelStoreOwner = compositionLocalOf<ViewModelStoreOwner?> { null }

    // Falls back to the owner attached to the current view when none was provided.
    @Composable
    fun getViewModelStoreOwner(): ViewModelStoreOwner? {
        return LocalViewModelStoreOwner.current ?: LocalView.current.findViewTreeViewModelStoreOwner()
    }
}
