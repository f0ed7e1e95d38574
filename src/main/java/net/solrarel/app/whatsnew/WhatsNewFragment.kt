/*
 * Fills the what's-new dialog with a WhatsNewScreen. Its navigator closes the dialog, or for the
 * earn action closes it and opens the earn screen. newInstance stores the payload in the arguments
 * as JSON.
 */
package net.solrarel.app.whatsnew

import androidx.compose.runtime.Composable
import javax.inject.Inject
import net.solrarel.app.NavigationController
import net.solrarel.common.extensions.putArgument
import net.solrarel.common.whatsnew.WhatsNewNavigator
import net.solrarel.common.whatsnew.WhatsNewPayload
import net.solrarel.common.whatsnew.WhatsNewScreen

class WhatsNewFragment : WhatsNewComponentFragment() {

    @Inject
    lateinit var navigationController: NavigationController

    @Composable
    override fun ScreenContent() {
        WhatsNewScreen(
            object : WhatsNewNavigator {
                override fun onClose() {
                    this@WhatsNewFragment.dismiss()
                }

                override fun onOpenEarn() {
                    this@WhatsNewFragment.dismiss()
                    // navigationController must already be injected at this point, otherwise the
                    // lateinit access throws.
                    navigationController.openEarn("What's new")
                }

                override fun onOpenEarnWelcome() {
                }
            }
        )
    }

    companion object {
        const val DIALOG_TAG = "whats_new_dialog"

        fun newInstance(payload: WhatsNewPayload): WhatsNewFragment {
            return WhatsNewFragment().apply {
                // Whatever reads the payload back must use this same key.
                putArgument("whats_new_payload", payload.toJson2())
            }
        }
    }
}
