/*
 * Hosts the crypto deposit Compose screen inside a fragment and maps the screen's navigation
 * callbacks onto fragment and app navigation. The view model is scoped to this fragment, and an
 * injected NavigationController opens web views for address links. When the base class reports an
 * unlock, its own handling runs first and then the view model's dismissGuard. Locking changes
 * nothing here. newInstance stores the payload as JSON under the "deposit_crypto_payload" argument
 * key.
 */
package net.solrarel.app.portfolio.deposit

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.solrarel.app.NavigationController
import net.solrarel.common.deposit.crypto.DepositCryptoPayload
import net.solrarel.common.deposit.crypto.DepositCryptoScreen
import net.solrarel.common.deposit.crypto.DepositCryptoView
import net.solrarel.common.deposit.crypto.DepositCryptoViewModel
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import net.solrarel.common.webview.MobileWebViewPayload

@AndroidEntryPoint
class DepositCryptoFragment : HiltDepositFragment() {
    /**
     * Scoped to this fragment, so one instance is kept for as long as the fragment lives.
     */
    private val viewModel by viewModels<DepositCryptoViewModel>()

    /**
     * Field-injected by Hilt; reading it before injection throws, since it is lateinit.
     */
    @Inject
    lateinit var rootNavigationController: NavigationController

    override fun onUnlocked() {
        super.onUnlocked()
        viewModel.dismissGuard()
    }

    /**
     * Locking triggers no change on this screen.
     */
    override fun onLocked() {}

    @Composable
    override fun RenderContent() {
        DepositCryptoScreen(
            navController = object : DepositCryptoView {
                // The screen draws its loading state from the view model's state itself.
                override fun setLoading(isLoading: Boolean) {}

                override fun dismissDialog() {
                    popBackStack()
                }

                // Opens the title and URL through the root navigation controller rather than this
                // fragment's back stack.
                override fun showAddress(title: String, url: String) {
                    rootNavigationController.onWebViewOpened(
                        MobileWebViewPayload(title, url),
                    )
                }

                // Whatever routeScreenSource holds, this only leaves the screen by popping back.
                override fun showNetwork(routeScreenSource: String) = popBackStack()
            },
            viewModel = viewModel,
        )
    }

    companion object {
        fun newInstance(
            payload: DepositCryptoPayload,
        ): DepositCryptoFragment {
            val fragment = DepositCryptoFragment()
            // The payload is serialized with toJson2, so whatever reads this argument must decode
            // the same format under the same key.
            fragment.putArgument(
                "deposit_crypto_payload",
                payload.toJson2(),
            )
            return fragment
        }
    }
}
