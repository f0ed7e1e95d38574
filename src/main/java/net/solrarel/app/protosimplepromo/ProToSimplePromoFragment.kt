/*
 * Hosts the promo screen in a fragment. newInstance stores the payload as JSON in the fragment
 * arguments, and the view model reads it back through its SavedStateHandle. The screen's close
 * callback dismisses the fragment.
 */
package net.solrarel.app.protosimplepromo

import androidx.compose.runtime.Composable
import javax.inject.Inject
import net.solrarel.app.NavigationController
import net.solrarel.common.extensions.putArgument

class ProToSimplePromoFragment : BaseProToSimplePromoFragment() {

    companion object {
        const val DIALOG_TAG: String = "pro_to_simple_promo_dialog"
        fun newInstance(payload: ProToSimplePromoPayload) = ProToSimplePromoFragment().apply {
            // The payload is stored as a JSON string, and the view model parses it back with Gson.
            putArgument(ProToSimplePromoPayload.payloadKey, payload.toJson2())
        }
    }

    @Inject
    lateinit var navigationController: NavigationController

    @Composable
    override fun ScreenContent() {
        ProToSimplePromoScreen(
            navController = object : ProToSimplePromoCloseListener {
                override fun onCloseScreen() {
                    dismiss()
                }
            }
        )
    }
}
