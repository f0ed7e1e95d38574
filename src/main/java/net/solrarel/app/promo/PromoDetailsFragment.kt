/*
 * Hosts PromoDetailsScreen as its composable content and wires its close callback, so closing this
 * screen also dismisses the DialogFragment tagged "promo_dialog" that the parent fragment manager
 * holds, if one is present.
 */
package net.solrarel.app.promo

import androidx.compose.runtime.Composable
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.solrarel.app.NavigationController

@AndroidEntryPoint
class PromoDetailsFragment :
    HiltPromoBaseActivity() {

    @Inject
    lateinit var navigationController: NavigationController

    /**
     * Obtained lazily through viewModels(), so every recomposition of ScreenContent reuses the
     * same view model instance.
     */
    private val viewModel: PromoDetailsViewModel by viewModels()

    @Composable
    override fun ScreenContent() {
        PromoDetailsScreen(
            viewModel = viewModel,
            onClose = {
                dismiss()
                // Also close the promo dialog this details dialog was opened from
                val dialogFragment = parentFragmentManager.findFragmentByTag("promo_dialog") as? DialogFragment
                dialogFragment?.dismiss()
            },
        )
    }

    companion object {
        const val DIALOG_TAG = "promo_details_dialog"

        fun newInstance(): PromoDetailsFragment = PromoDetailsFragment()
    }
}
