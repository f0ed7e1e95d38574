/*
 * Shows a Compose currency picker in a fragment and reports the picked code through a listener.
 * newInstance puts the payload in the arguments and the listener in a field. onCreate reads the
 * payload back into the view model. RenderContent maps screen callbacks to closing, notifying and
 * dialogs.
 */
package net.solrarel.app.currencypicker

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.util.KeyboardHelper
import net.solrarel.app.R
import net.solrarel.app.dialogs.AlertDialogFragment
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument

class CurrencyPickerFragment : CurrencyPickerHiltFragment() {

    private val viewModel: CurrencyPickerViewModel by viewModels()

    /**
     * Set only by newInstance; while null, selections close the picker without being reported.
     */
    private var listener: CurrencySelectionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments or the payload key, the view model is never given a payload.
        arguments?.let {
            if (it.containsKey(PAYLOAD)) {
                // API 33 and up uses the typed getParcelable; older versions fall back to the
                // deprecated form.
                val payload = if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelable(PAYLOAD, Parcelable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<Parcelable>(PAYLOAD)
                }
                // The cast to a non-null type throws if the stored value is null or another type.
                viewModel.initWithPayload(payload as CurrencyPickerPayload)
            }
        }
    }

    override fun onLocked() {
        viewModel.refresh()
    }

    @Composable
    override fun RenderContent() {
        CurrencyPickerScreen(
            onClose = { popBackStack() },
            onCurrencySelected = { currency ->
                KeyboardHelper.hideKeyboard(requireActivity())
                parentFragmentManager.popBackStack()
                listener?.onCurrencySelected(currency)
            },
            onShowAlertDialog = { title, message ->
                KeyboardHelper.hideKeyboard(requireActivity())
                AlertDialogFragment.create(
                    title = title,
                    message = message,
                    positiveButton = getString(R.string.close),
                ).showDialog(parentFragmentManager)
            },
        )
    }

    interface CurrencySelectionListener {
        fun onCurrencySelected(currencyCode: String)
    }

    companion object {
        private const val PAYLOAD = "currency_picker_payload"

        fun newInstance(
            payload: CurrencyPickerPayload,
            listener: CurrencySelectionListener,
        ): CurrencyPickerFragment {
            return CurrencyPickerFragment().apply {
                this.listener = listener
                putArgument(PAYLOAD, payload)
            }
        }
    }
}
