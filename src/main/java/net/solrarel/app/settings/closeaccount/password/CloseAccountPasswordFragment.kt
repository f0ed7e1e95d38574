/*
 * Hosts the close-account password step as a Compose screen inside a Hilt-injected fragment and
 * turns the screen's listener callbacks into navigation. Submitting pops this fragment off the
 * back stack. Cancelling is handed to the injected settings callbacks. create() builds the
 * fragment with no arguments.
 */
package net.solrarel.app.settings.closeaccount.password

import androidx.compose.runtime.Composable
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.callbacks.SettingsCallbacks
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.settings.closeaccount.password.CloseAccountPasswordFragmentScreen
import net.solrarel.common.settings.closeaccount.password.CloseAccountPasswordListener

@AndroidEntryPoint
class CloseAccountPasswordFragment : Hilt_CloseAccountPasswordFragment() {

    @Inject
    lateinit var settingsNavigationController: SettingsCallbacks

    /**
     * Left empty, so this screen takes no action when onLocked is called.
     */
    override fun onLocked() {
        // nothing to do
    }

    @Composable
    override fun RenderContent() {
        CloseAccountPasswordFragmentScreen(
            navController = object : CloseAccountPasswordListener {
                override fun onSubmit() {
                    // The qualified this is required because a bare this inside the object
                    // expression would be the listener, not the fragment.
                    this@CloseAccountPasswordFragment.popBackStack()
                }

                override fun onCancel() {
                    settingsNavigationController.onAppVersionClicked()
                }
            }
        )
    }

    companion object {
        fun create(): CloseAccountPasswordFragment = CloseAccountPasswordFragment()
    }
}
