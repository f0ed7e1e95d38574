/*
 * Shows the close-account success screen in a Hilt-injected fragment. The screen takes no
 * listener, so this fragment handles no callbacks, onLocked does nothing, and create() builds it
 * with no arguments.
 */
package net.solrarel.app.settings.closeaccount.success

import androidx.compose.runtime.Composable
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.callbacks.SettingsCallbacks
import net.solrarel.common.settings.closeaccount.success.CloseAccountSuccessScreen

@AndroidEntryPoint
class CloseAccountSuccessFragment : HiltCloseAccountSuccessFragment() {

    @Inject
    lateinit var settingsNavigationController: SettingsCallbacks

    override fun onLocked() {
        // nothing to do
    }

    @Composable
    override fun RenderContent() {
        CloseAccountSuccessScreen()
    }

    companion object {
        fun create(): CloseAccountSuccessFragment = CloseAccountSuccessFragment()
    }
}
