/*
 * Lists the payment types the user can pick, one row per PaymentTypeItem, all inflated from the
 * same layout. Lists are diffed with paymentTypeItemsDiff. A tap on a row passes that row's item
 * to the listener given at construction.
 */
package net.solrarel.app.paymentmethod.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.databinding.PaymentTypeItemBinding

class PaymentTypeAdapter(
    private val listener: OnPaymentTypeClickListener,
) : ListAdapter<PaymentTypeItem, PaymentTypeAdapter.PaymentTypeViewHolder>(
    paymentTypeItemsDiff,
) {
    inner class PaymentTypeViewHolder(
        val binding: PaymentTypeItemBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentTypeViewHolder =
        PaymentTypeViewHolder(
            PaymentTypeItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )

    /**
     * Every bind sets each field and replaces the click listener, so a recycled row shows nothing
     * left over from its previous item.
     */
    override fun onBindViewHolder(holder: PaymentTypeViewHolder, position: Int) = with(holder) {
        val item = getItem(position)
        binding.tvTitle.text = item.name
        binding.tvDescription.text = item.description
        binding.ivIcon.setImageResource(item.iconResId)
        binding.root.setOnClickListener {
            listener.onPaymentTypeClicked(item)
        }

        /**
         * These content descriptions are fixed strings, the same on every row, so they tag the
         * views rather than describe the item.
         */
        binding.root.contentDescription =
            "payment_method_options_group"
        binding.tvTitle.contentDescription =
            "payment_name_value_label"
        binding.tvDescription.contentDescription =
            "payment_description_value_label"
        binding.ivIcon.contentDescription =
            "payment_icon_image"
    }

    fun interface OnPaymentTypeClickListener {
        fun onPaymentTypeClicked(paymentTypeItem: PaymentTypeItem)
    }
}
