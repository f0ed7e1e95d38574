/*
 * Shows a bottom sheet with USD and EUR buttons, and each tap reports the choice to the listener
 * given to newInstance and then closes the sheet.
 */
package net.solrarel.app.trade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.PickerFiatCurrencyBinding

class FiatCurrencyPickerFragment : BottomSheetDialogFragment() {
    private lateinit var binding: PickerFiatCurrencyBinding
    /**
     * Set only by newInstance and kept in memory rather than in fragment arguments, so a sheet the
     * system recreates has a null listener and its buttons only dismiss.
     */
    private var listener: Listener? = null

    interface Listener {
        fun onUsdSelected()
        fun onEurSelected()
    }

    companion object {
        const val FIAT_CURRENCY_PICKER_FRAGMENT = "fiat_currency_picker_fragment"

        fun newInstance(listener: Listener): FiatCurrencyPickerFragment {
            val fragment = FiatCurrencyPickerFragment()
            fragment.listener = listener
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PickerFiatCurrencyBinding.inflate(layoutInflater, container, false)

        binding.btnUsd.setOnClickListener {
            // The listener runs before dismiss, so the choice is delivered even though the sheet
            // closes right after.
            listener?.onUsdSelected()
            dismiss()
        }

        binding.btnEur.setOnClickListener {
            listener?.onEurSelected()
            dismiss()
        }

        return binding.root
    }
}
