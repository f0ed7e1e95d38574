/*
 * Hosts the NormeTec Compose screen in a fragment whose view model is scoped to it. Unlocking runs
 * the base handling and then dismisses the view model's popup, while locking does nothing. The
 * screen's single confirm callback leaves by popping the back stack.
 */
package net.solrarel.app.portfolio.normetec

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.portfolio.normetec.NormeTecFragmentScreen
import net.solrarel.common.portfolio.normetec.NormeTecListener
import net.solrarel.common.portfolio.normetec.NormeTecViewModel

@AndroidEntryPoint
class NormeTecFragment : NormeTecBaseFragment() {
    private val viewModel by viewModels<NormeTecViewModel>()

    override fun onUnlocked() {
        super.onUnlocked()
        // Runs after super so the base class finishes its unlock handling first.
        viewModel.dismissPopup()
    }

    override fun onLocked() {}

    @Composable
    override fun RenderContent() {
        NormeTecFragmentScreen(
            viewModel = viewModel,
            navController = object : NormeTecListener {
                override fun onConfirm() {
                    popBackStack()
                }
            },
        )
    }

    companion object {
        /**
         * Takes no arguments, so the screen needs no payload.
         */
        fun newInstance(): NormeTecFragment = NormeTecFragment()
    }
}
