/*
 * Shows a promo screen whose next button opens a non-cancelable details dialog, and closes itself
 * once its view exists if the arguments carry a payload with a test user. newInstance stores the
 * payload under the PAYLOAD key and onViewCreated reads it back from that same key.
 */
package net.solrarel.app.promo

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import net.solrarel.app.NavigationController
import net.solrarel.common.extensions.putArgument

class PromoFragment : HiltPromoBaseFragment() {

    private val viewModel: PromoViewModel by viewModels()

    lateinit var navigationController: NavigationController

    @Composable
    override fun ScreenContent() {
        PromoScreen(viewModel) {
            val fragment = PromoDetailsFragment.newInstance()
            // Set before show so back presses and outside touches cannot close the details dialog.
            fragment.isCancelable = false
            fragment.show(parentFragmentManager, "promo_details_dialog")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Skip the promo dialog when the payload carries a test user
        val payload: PromoPayload? = if (arguments?.containsKey(PAYLOAD) == true) {
            arguments?.let { bundle ->
                val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getParcelable(PAYLOAD, Parcelable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Parcelable>(PAYLOAD)
                }
                parcelable as PromoPayload
            }
        } else {
            null
        }
        // Only a non-null testUser leads to dismiss; an absent key or a null testUser leaves the
        // screen shown.
        payload?.testUser?.let {
            dismiss()
        }
    }

    companion object {

        const val DIALOG_TAG = "promo_dialog"
        const val PAYLOAD = "promo_payload"

        fun newInstance(payload: PromoPayload): PromoFragment = PromoFragment().apply {
            putArgument(PAYLOAD, payload)
        }
    }
}
