/*
 * Shows withdraw and deposit payment methods in a RecyclerView through a ListAdapter that diffs
 * submitted lists with itemsDiff. getItemViewType maps each row to a view type code.
 * onCreateViewHolder builds the holder for that code, and onBindViewHolder passes the row and the
 * constructor's listener to that holder's bind. Enabled items forward taps to the listener, and
 * disabled items clear it.
 */
package net.solrarel.app.paymentmethod.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.databinding.AdapterItemWithdrawDepositPaymentMethodHeaderBinding

import net.solrarel.app.R
import net.solrarel.app.widgets.layout.PaymentMethodItemView
import net.solrarel.commondomain.model.PaymentMethodLocalType
import net.solrarel.app.widgets.layout.PaymentMethodTag

class PaymentMethodListAdapter(
    private val listener: OnPaymentMethodClickListener,
) : ListAdapter<PaymentListItem, PaymentMethodListAdapter.PaymentListViewHolder>(itemsDiff) {

    fun interface OnPaymentMethodClickListener {
        fun onPaymentMethodClicked(paymentMethodItem: WithdrawDepositMethodItem)
    }

    /**
     * Inner so holders can read adapter state such as itemCount; each subclass casts the row it is
     * given to its own type.
     */
    abstract inner class PaymentListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: PaymentListItem, listener: OnPaymentMethodClickListener)
    }

    /**
     * Unknown codes throw, so any new value returned by getItemViewType needs a branch here as
     * well.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): PaymentListViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        return when (viewType) {
            // Inflated with attachToRoot false because RecyclerView attaches the holder view
            // itself.
            PAYMENT_METHOD_HEADER_ITEM -> HeaderViewHolder(
                AdapterItemWithdrawDepositPaymentMethodHeaderBinding.inflate(inflater, viewGroup, false),
            )

            PAYMENT_METHOD_ITEM -> ItemViewHolder(
                PaymentMethodItemView(viewGroup.context),
            )

            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    override fun onBindViewHolder(holder: PaymentListViewHolder, position: Int) =
        holder.bind(getItem(position), listener)

    /**
     * The when needs no else branch because PaymentListItem is sealed, so adding a subclass means
     * adding a branch here.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is WithdrawDepositMethodItem -> PAYMENT_METHOD_ITEM
        }
    }

    inner class HeaderViewHolder(
        private val binding: AdapterItemWithdrawDepositPaymentMethodHeaderBinding,
    ) : PaymentListViewHolder(binding.root) {

        // No item type maps to the header view, so binding one always fails.
        override fun bind(
            item: PaymentListItem,
            listener: OnPaymentMethodClickListener,
        ) {
            val tvPaymentMethodHeaderTitle = binding.tvPaymentMethodHeaderTitle
            throw NullPointerException()
        }
    }

    inner class ItemViewHolder(
        private val view: PaymentMethodItemView,
    ) : PaymentListViewHolder(view) {
        override fun bind(item: PaymentListItem, listener: OnPaymentMethodClickListener) {
            // A row of any other type would throw ClassCastException, and getItemViewType routes
            // only payment method items to this holder.
            val paymentMethodItem = item as WithdrawDepositMethodItem

            // Colors and click handling change together. A disabled row gets secondary and error
            // colors and a null listener, so a recycled view does not keep the handler of an
            // enabled row it showed before.
            if (paymentMethodItem.isEnabled) {
                view.setTitleColor(R.color.primary_text)
                view.setLimitColor(R.color.success_800)
                view.setListener { listener.onPaymentMethodClicked(paymentMethodItem) }
            } else {
                view.setTitleColor(R.color.secondary_text)
                view.setLimitColor(R.color.error_800)
                view.setListener(null)
            }

            view.setViewEnabled(paymentMethodItem.isEnabled)

            view.setTitleText(paymentMethodItem.title, paymentMethodItem.titleAccessId)
            // A limit that is empty or only whitespace hides the limit line, but the text is set
            // either way.
            view.setLimitVisible(paymentMethodItem.limit.isNotBlank())
            view.setLimitText(paymentMethodItem.limit, paymentMethodItem.limitAccessId)
            view.setDescriptionText(paymentMethodItem.description, paymentMethodItem.descriptionAccessId)
            // The duration is shown as the row's only tag.
            view.setTags(listOf(PaymentMethodTag(paymentMethodItem.duration)))

            if (paymentMethodItem.type == PaymentMethodLocalType.CREDIT_CARD) {
                view.setIcon(R.drawable.ic_cards)
            }

            // Every row but the last gets a divider: with 3 items, positions 0 and 1 show one and
            // position 2 does not.
            view.setDividerVisible(bindingAdapterPosition < itemCount - 1)
        }
    }
}
