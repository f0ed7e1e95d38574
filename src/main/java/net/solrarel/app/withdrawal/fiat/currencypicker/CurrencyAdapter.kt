/*
 * RecyclerView adapter that shows each fiat currency on one row and reports taps to an optional
 * listener. Each view holder wraps an inflated CurrencyItemBinding. On each bind, the row gets its
 * display text, an accessibility description and a click handler.
 */
package net.solrarel.app.withdrawal.fiat.currencypicker

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.databinding.CurrencyItemBinding

import app.labels.WalletLabels

import java.util.Locale

import net.solrarel.data.model.remote.deposit.response.DepositFiatCurrency

class CurrencyAdapter(
    private val items: List<DepositFiatCurrency>,
    private val listener: OnCurrencyClickListener?,
) : RecyclerView.Adapter<CurrencyAdapter.CurrencyViewHolder>() {

    class CurrencyViewHolder(val binding: CurrencyItemBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnCurrencyClickListener {
        fun onCurrencyClick(currency: DepositFiatCurrency)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CurrencyViewHolder {
        val binding = CurrencyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CurrencyViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: CurrencyViewHolder, position: Int) {
        items[position].apply {
            // Shows the name followed by the ISO code in brackets, so a currency named Euro with
            // code EUR reads "Euro (EUR)".
            holder.binding.tvCurrency.text =
                "${this.currency} (${this.isoCode})"
            // Lowercasing with Locale.ROOT keeps the label lookup independent of the device
            // locale's case rules.
            holder.binding.tvCurrency.contentDescription =
                WalletLabels.currencyLabel(this.isoCode.lowercase(Locale.ROOT))
            holder.binding.root.setOnClickListener {
                // Looks the item up again by the position captured at bind time. With a null
                // listener the tap does nothing.
                listener?.onCurrencyClick(items[position])
            }
        }
    }
}
