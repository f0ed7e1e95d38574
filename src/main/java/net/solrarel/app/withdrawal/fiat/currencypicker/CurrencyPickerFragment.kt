/*
 * Bottom sheet that lists fiat currencies from a parcelled CurrencyPickerPayload and hands the
 * tapped one back. It is built through newInstance, which stores the payload in the arguments and
 * sets the listener directly on the instance. onViewCreated reads the payload back, builds a
 * CurrencyAdapter over its currencies and routes taps through currencyAdapterListener. That
 * listener forwards the choice and then dismisses the sheet.
 */
package net.solrarel.app.withdrawal.fiat.currencypicker

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.databinding.LayoutPickerCurrencyBinding

import net.solrarel.common.extensions.putArgument
import net.solrarel.data.model.remote.deposit.response.DepositFiatCurrency

class CurrencyPickerFragment : BottomSheetDialogFragment() {

    private lateinit var binding: LayoutPickerCurrencyBinding
    /**
     * Held only in this field and not in the arguments. A fragment the system recreates therefore
     * has a null listener, and a tap then only dismisses the sheet.
     */
    private var listener: OnCurrencySelectedListener? = null

    /**
     * Bridges adapter taps to the outer listener and closes the sheet after every pick, so only
     * one currency is chosen per showing.
     */
    private val currencyAdapterListener = object : CurrencyAdapter.OnCurrencyClickListener {
        override fun onCurrencyClick(currency: DepositFiatCurrency) {
            listener?.onCurrencySelected(currency)
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = LayoutPickerCurrencyBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = arguments
        val payload =
            if (args != null && args.containsKey(CURRENCY_PICKER_PAYLOAD)) {
                val parcelable =
                    if (Build.VERSION.SDK_INT >= 33) {
                        args.getParcelable(CURRENCY_PICKER_PAYLOAD, Parcelable::class.java)
                    } else {
                        args.getParcelable<Parcelable>(CURRENCY_PICKER_PAYLOAD)
                    }
                // This cast throws ClassCastException if the value under this key is not a
                // CurrencyPickerPayload, or if it is null.
                parcelable as CurrencyPickerPayload
            } else {
                null
            }
        // payload!! throws when the arguments lack the payload key, as happens when the fragment
        // is made without newInstance.
        val adapter = CurrencyAdapter(payload!!.currencies, currencyAdapterListener)
        binding.apply {
            rvCurrencies.layoutManager = LinearLayoutManager(context)
            rvCurrencies.adapter = adapter
        }
    }

    interface OnCurrencySelectedListener {
        fun onCurrencySelected(currency: DepositFiatCurrency)
    }

    companion object {
        const val CURRENCY_PICKER_FRAGMENT = "currency_picker_fragment"

        private const val CURRENCY_PICKER_PAYLOAD = "currency_picker_payload"

        fun newInstance(
            listener: OnCurrencySelectedListener,
            payload: CurrencyPickerPayload,
        ): CurrencyPickerFragment {
            val fragment = CurrencyPickerFragment()
            fragment.listener = listener
            // Stored under CURRENCY_PICKER_PAYLOAD, the same key that onViewCreated checks and
            // reads.
            fragment.putArgument(CURRENCY_PICKER_PAYLOAD, payload)
            return fragment
        }
    }
}
