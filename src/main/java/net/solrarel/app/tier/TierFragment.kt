/*
 * Hosts the tier screen as a Compose-rendered fragment, wiring the close action to a back-stack
 * pop and the verify action to the full verification flow on the navigation controller.
 */
package net.solrarel.app.tier

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.callbacks.VerificationDialogCallbacks
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.tier.TierFragmentScreen
import net.solrarel.common.tier.TierListener
import net.solrarel.common.tier.TierViewModel

class TierFragment : TierFragmentBase() {
    /**
     * Must be assigned after creation and before the verify button is tapped, since reading an
     * unset lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var navigationController: VerificationDialogCallbacks
    private val viewModel: TierViewModel by viewModels()

    companion object {
        fun create(): TierFragment = TierFragment()
    }

    override fun onLocked() {
        viewModel.reload()
    }

    @Composable
    override fun RenderContent() {
        TierFragmentScreen(object : TierListener {
            override fun onCloseClick() {
                popBackStack()
            }

            override fun onVerifyClick() {
                navigationController.showFullVerification(false)
            }
        })
    }
}
