/*
 * Hosts the root close-account screen in a Hilt-injected fragment and maps its three listener
 * callbacks to navigation. Continuing pops only this fragment. Dismissing clears the back stack
 * and then selects the portfolio tab through the session callbacks. Closing is passed to the
 * settings callbacks, so tab selection and settings actions go through two separately injected
 * interfaces.
 */
package net.solrarel.app.settings.closeaccount.root

import androidx.compose.runtime.Composable
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.callbacks.SessionCallbacks
import app.callbacks.SettingsCallbacks
import net.solrarel.app.MainTab
import net.solrarel.common.extensions.popAllBackStack
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.settings.closeaccount.root.CloseAccountListener
import net.solrarel.common.settings.closeaccount.root.CloseAccountScreen

@AndroidEntryPoint
class CloseAccountFragment : Hilt_CloseAccountFragment() {

    @Inject
    lateinit var settingsNavigationController: SettingsCallbacks

    @Inject
    lateinit var mainActivityNavigationController: SessionCallbacks

    override fun onLocked() {
        // nothing to do
    }

    @Composable
    override fun RenderContent() {
        CloseAccountScreen(
            navController = object : CloseAccountListener {
                override fun onContinue() {
                    this@CloseAccountFragment.popBackStack()
                }

                override fun onDismiss() {
                    // Runs before the tab change, so the portfolio tab is selected only after this
                    // flow's back-stack entries have been popped.
                    this@CloseAccountFragment.popAllBackStack()
                    mainActivityNavigationController.onItemSelected(MainTab.PORTFOLIO)
                }

                override fun onClose() {
                    settingsNavigationController.onHelpClicked()
                }
            }
        )
    }

    companion object {
        fun create(): CloseAccountFragment = CloseAccountFragment()
    }
}
