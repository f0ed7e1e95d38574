/*
 * Renders a settings list of payment methods in a RecyclerView, where each row is a header,
 * disclaimer, "add" entry or a saved method such as a card, bank account, ACH account, PayPal or
 * Google Pay. The list is submitted to this ListAdapter, which diffs it with a callback from
 * PaymentMethodItemDiff. getItemViewType maps each item's class to a view-type constant,
 * onCreateViewHolder inflates the matching binding for that constant, and onBindViewHolder hands
 * the item to that holder's bind. Clicks, remove taps and update-info taps all go back through the
 * single PaymentMethodListener given at construction. The canRemoveItem flag is fixed per adapter
 * and decides whether saved-method rows show a remove action or act as selectable rows.
 */
package net.solrarel.app.settings.paymentmethods

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AchBankAccountItemBinding
import app.databinding.CreditCardMethodBinding
import app.databinding.GooglePayMethodItemBinding
import app.databinding.SectionHeaderBinding2 as HeaderItemBinding
import app.databinding.PaymentMethodAddItemBinding
import app.databinding.PaymentMethodBankAccountBinding
import app.databinding.PaymentMethodDisclaimerBinding
import app.databinding.PaypalMethodBinding
import app.util.ViewVisibility.Companion.setInvisible
import app.util.ViewVisibility.Companion.setVisible
import net.solrarel.app.R
import net.solrarel.commondomain.model.PaymentMethodAchBankAccountItem
import net.solrarel.commondomain.model.PaymentMethodAdapterItem
import net.solrarel.commondomain.model.PaymentMethodAddItem
import net.solrarel.commondomain.model.PaymentMethodBankAccountItem
import net.solrarel.commondomain.model.PaymentMethodCardItem
import net.solrarel.commondomain.model.PaymentMethodDisclaimerItem
import net.solrarel.commondomain.model.PaymentMethodGooglePayItem
import net.solrarel.commondomain.model.PaymentMethodHeaderItem
import net.solrarel.commondomain.model.PaymentMethodPayPalItem
import net.solrarel.common.extensions.setVisibilityState

/**
 * The canRemoveItem flag cannot change after construction, so every holder takes the same branch
 * on every bind. A click listener set in one branch is therefore never left behind on a recycled
 * view that is later bound in the other branch.
 */
class PaymentMethodAdapter(
    private val listener: PaymentMethodListener,
    private val canRemoveItem: Boolean
) : ListAdapter<PaymentMethodAdapterItem, PaymentMethodAdapter.PaymentMethodViewHolder>(PaymentMethodItemDiff.getMethodsDiff()) {

    /**
     * These view-type ids only have to be distinct and to match between getItemViewType and
     * onCreateViewHolder.
     */
    companion object {
        private const val HEADER = 0
        private const val ACH_BANK_ACCOUNT = 1
        private const val CARD = 2
        private const val BANK_ACCOUNT = 4
        private const val DISCLAIMER = 5
        private const val GOOGLE_PAY = 6
        private const val PAY_PAL = 7
        private const val ADD = 8
    }

    /**
     * The inflater is the receiver of this with block, so each inflate call gets it as its first
     * argument. Every binding is inflated with attachToRoot false, because RecyclerView attaches
     * the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = with(LayoutInflater.from(parent.context)) {
        when (viewType) {
            HEADER -> HeaderViewHolder(HeaderItemBinding.inflate(this, parent, false))
            ACH_BANK_ACCOUNT -> AchViewHolder(AchBankAccountItemBinding.inflate(this, parent, false))
            CARD -> CardViewHolder(CreditCardMethodBinding.inflate(this, parent, false))
            BANK_ACCOUNT -> BankAccountViewHolder(PaymentMethodBankAccountBinding.inflate(this, parent, false))
            DISCLAIMER -> DisclaimerViewHolder(PaymentMethodDisclaimerBinding.inflate(this, parent, false))
            GOOGLE_PAY -> GooglePayViewHolder(GooglePayMethodItemBinding.inflate(this, parent, false))
            PAY_PAL -> PayPalViewHolder(PaypalMethodBinding.inflate(this, parent, false))
            ADD -> AddViewHolder(PaymentMethodAddItemBinding.inflate(this, parent, false))
            else -> throw Throwable("Unknown view type")
        }
    }

    /**
     * This when is used as an expression and has no else branch, so it must cover every subtype of
     * PaymentMethodAdapterItem. Adding a new item subtype means adding a branch here, a constant
     * above and a holder in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is PaymentMethodHeaderItem -> HEADER
        is PaymentMethodAchBankAccountItem -> ACH_BANK_ACCOUNT
        is PaymentMethodCardItem -> CARD
        is PaymentMethodBankAccountItem -> BANK_ACCOUNT
        is PaymentMethodDisclaimerItem -> DISCLAIMER
        is PaymentMethodGooglePayItem -> GOOGLE_PAY
        is PaymentMethodPayPalItem -> PAY_PAL
        is PaymentMethodAddItem -> ADD
    }

    override fun onBindViewHolder(holder: PaymentMethodViewHolder, position: Int) {
        // The listener passed here is the adapter's own listener, so all holders report to the
        // same callback object.
        holder.bind(getItem(position)!!, listener)
    }

    /**
     * The holders are inner classes so that bind can read the adapter's canRemoveItem. Each
     * subclass casts the item to the one model type that getItemViewType mapped to its view type.
     */
    abstract inner class PaymentMethodViewHolder(
        view: View,
    ) : RecyclerView.ViewHolder(view) {

        abstract fun bind(item: PaymentMethodAdapterItem, listener: PaymentMethodListener)
    }

    inner class AchViewHolder(
        private val binding: AchBankAccountItemBinding,
    ) : PaymentMethodViewHolder(binding.root) {

        override fun bind(item: PaymentMethodAdapterItem, listener: PaymentMethodListener) {
            // The smart cast from this bare statement lets the rest of bind use the ACH fields
            // directly. If an item of another class reached this holder, the cast would throw a
            // ClassCastException.
            item as PaymentMethodAchBankAccountItem

            binding.ivAction.setVisible(canRemoveItem)
            // In remove mode, only the action icon reacts, and it calls onRemoveItem. Otherwise
            // the icon is cleared and the whole row calls onItemClicked instead.
            if (canRemoveItem) {
                binding.ivAction.contentDescription = "delete_button"
                binding.ivAction.setVisibilityState(true)
                binding.ivAction.setImageResource(R.drawable.ic_remove)
                binding.ivAction.setOnClickListener {
                    listener.onRemoveItem(item)
                }
            } else {
                // Nulling the background as well as the image leaves the non-removable icon with
                // no visible content.
                binding.ivAction.background = null
                binding.ivAction.setImageDrawable(null)
                binding.lPaymentOptionAch.setOnClickListener { listener.onItemClicked(item) }
            }

            binding.root.isSelected = item.isSelected
            binding.tvName.text = item.name
            binding.tvAccountType.text = item.subtitle
            binding.tvMask.text = item.number
            // The progress bar and the action icon get opposite flags, so while a removal is
            // loading they swap visibility states.
            binding.pbAchRemove.setInvisible(item.isLoading)
            binding.ivAction.setInvisible(!item.isLoading)

            // These fixed content descriptions label each view with a stable id string rather than
            // with the bound item's text.
            binding.root.contentDescription = "bank_account_group"
            binding.tvName.contentDescription = "bank_name_value_label"
            binding.tvMask.contentDescription = "bank_account_number_value_label"
            binding.ivLogo.contentDescription = "bank_icon_image"
            binding.tvAccountType.contentDescription = "bank_type_value_label"
        }
    }

    inner class CardViewHolder(
        private val binding: CreditCardMethodBinding
    ) : PaymentMethodViewHolder(binding.root) {

        override fun bind(item: PaymentMethodAdapterItem, listener: PaymentMethodListener) {
            (item as PaymentMethodCardItem)

            binding.ivAction.setVisible(canRemoveItem)
            // Unlike the ACH and bank-account rows, the card row's click listener is set outside
            // this branch, so the row stays selectable even in remove mode.
            if (canRemoveItem) {
                binding.ivAction.setVisibilityState(true)
                binding.ivAction.setImageResource(R.drawable.ic_remove)
                binding.ivAction.setOnClickListener { listener.onRemoveItem(item) }
            } else {
                binding.ivAction.setImageDrawable(null)
            }

            binding.root.isSelected = item.isSelected
            binding.lPaymentOptionCreditCard.setOnClickListener { listener.onItemClicked(item) }
            binding.tvName.text = item.name
            // A card that needs an update shows its name in the secondary text color and its logo
            // at half opacity, as a visual cue.
            binding.tvName.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    if (item.isUpdateRequired) R.color.secondary_text else R.color.primary_text
                )
            )
            binding.tvMask.text = item.number
            // The icon can be shown and still be disabled, so a per-item rule can block removal of
            // that card.
            binding.ivAction.isEnabled = item.isRemoveEnabled
            // A logo is set only when the item carries a resource id. A null id leaves the image
            // view as it was.
            item.logoResId?.let {
                binding.ivLogo.setImageResource(it)
            }
            // The progress bar and the action icon get opposite loading flags, so one takes the
            // place of the other while a removal is loading.
            binding.pbCardRemove.setInvisible(item.isLoading)
            binding.ivAction.setInvisible(item.isLoading.not())

            binding.root.contentDescription = "payment_methods_group"
            binding.tvName.contentDescription = "payment_name_value_label"
            binding.tvMask.contentDescription = "payment_description_value_label"
            binding.ivLogo.contentDescription = "payment_icon_image"
            binding.ivAction.contentDescription = "delete_button"

            binding.tvUpdateMessage.text = item.updateMessage
            // The update message and its button appear together, and only for cards flagged
            // isUpdateRequired.
            binding.tvUpdateMessage.setVisible(item.isUpdateRequired)
            binding.bUpdateInfo.setVisible(item.isUpdateRequired)
            binding.ivLogo.alpha = if (item.isUpdateRequired) 0.5f else 1f
            // The listener gets only the card's id here, while the row and remove callbacks get
            // the whole item.
            binding.bUpdateInfo.setOnClickListener {
                listener.onUpdateInfoClicked(item.id)
            }
        }
    }

    inner class BankAccountViewHolder(
        private val binding: PaymentMethodBankAccountBinding,
    ) : PaymentMethodViewHolder(binding.root) {

        override fun bind(item: PaymentMethodAdapterItem, listener: PaymentMethodListener) {
            (item as PaymentMethodBankAccountItem)

            binding.ivAction.setVisible(canRemoveItem)
            // This mirrors the ACH holder: the remove icon handles taps in remove mode, and the
            // whole row becomes clickable only when removal is off.
            if (canRemoveItem) {
                binding.ivAction.contentDescription = "delete_button"
                binding.ivAction.setVisibilityState(true)
                binding.ivAction.setImageResource(R.drawable.ic_remove)
                binding.ivAction.setOnClickListener {
                    listener.onRemoveItem(item)
                }
            } else {
                binding.ivAction.background = null
                binding.ivAction.setImageDrawable(null)
                binding.lPaymentOptionBankAccount.setOnClickListener { listener.onItemClicked(item) }
            }

            binding.root.isSelected = item.isSelected
            binding.tvName.text = item.name
            binding.tvSubtitle.text = item.subtitle
            binding.tvMask.text = item.number

            binding.root.contentDescription = "bank_account_group"
            binding.tvName.contentDescription = "bank_name_value_label"
            binding.tvMask.contentDescription = "bank_account_number_value_label"
            binding.ivIcon.contentDescription = "bank_icon_image"
            binding.tvSubtitle.contentDescription = "bank_type_value_label"

            // The progress bar and the action icon get opposite flags, matching the loading swap
            // in the other method rows.
            binding.pbBankAccountRemove.setInvisible(item.isLoading)
            binding.ivAction.setInvisible(item.isLoading.not())
        }
    }

    inner class PayPalViewHolder(
        private val binding: PaypalMethodBinding
    ) : PaymentMethodViewHolder(binding.root) {

        override fun bind(item: PaymentMethodAdapterItem, listener: PaymentMethodListener) {
            (item as PaymentMethodPayPalItem)

            binding.ivAction.setVisible(canRemoveItem)
            // As with cards, the PayPal row's own click listener is set below regardless of this
            // branch.
            if (canRemoveItem) {
                binding.ivAction.setVisibilityState(true)
                binding.ivAction.setImageResource(R.drawable.ic_remove)
                binding.ivAction.setOnClickListener { listener.onRemoveItem(item) }
            } else {
                binding.ivAction.setImageDrawable(null)
            }
            // The account email is the only item data bound into the text views, with the name
            // label left as laid out.
            binding.tvDescription.text = item.email
            binding.root.isSelected = item.isSelected
            // The enabled state comes from the item, so the icon can appear but ignore taps.
            binding.ivAction.isEnabled = item.isRemoveEnabled
            binding.lPayPal.setOnClickListener { listener.onItemClicked(item) }
            binding.pbRemove.setInvisible(item.isLoading)
            binding.ivAction.setInvisible(item.isLoading.not())

            binding.root.contentDescription = "payment_methods_group"
            binding.tvName.contentDescription = "payment_name_value_label"
            binding.tvDescription.contentDescription = "payment_description_value_label"
            binding.ivIcon.contentDescription = "payment_icon_image"
            binding.ivAction.contentDescription = "delete_button"
        }
    }

    inner class GooglePayViewHolder(
        private val binding: GooglePayMethodItemBinding
    ) : PaymentMethodViewHolder(binding.root) {

        override fun bind(item: PaymentMethodAdapterItem, listener: PaymentMethodListener) {
            (item as PaymentMethodGooglePayItem)

            // Google Pay never offers removal. The action icon is always hidden and cleared,
            // whatever canRemoveItem is.
            binding.ivAction.background = null
            binding.root.isSelected = item.isSelected
            binding.ivAction.visibility = View.INVISIBLE
            binding.ivAction.setImageDrawable(null)
            // The row click is the only interaction this holder wires up.
            binding.lGooglePay.setOnClickListener { listener.onItemClicked(item) }

            binding.root.contentDescription = "payment_methods_group"
            binding.tvName.contentDescription = "payment_name_value_label"
            binding.ivIcon.contentDescription = "payment_icon_image"
            binding.ivAction.contentDescription = "delete_button"
        }
    }

    inner class HeaderViewHolder(private val binding: HeaderItemBinding) :
        PaymentMethodViewHolder(binding.root) {

        override fun bind(item: PaymentMethodAdapterItem, listener: PaymentMethodListener) {
            (item as PaymentMethodHeaderItem)

            // The title is passed to setText unchanged, so its type decides which TextView
            // overload is used.
            binding.tvTitle.setText(item.title)
        }
    }

    inner class DisclaimerViewHolder(private val binding: PaymentMethodDisclaimerBinding) :
        PaymentMethodViewHolder(binding.root) {

        override fun bind(item: PaymentMethodAdapterItem, listener: PaymentMethodListener) {
            (item as PaymentMethodDisclaimerItem)

            // The disclaimer row binds only its title and has no click handling.
            binding.tvTitle.setText(item.title)
        }
    }

    inner class AddViewHolder(private val binding: PaymentMethodAddItemBinding) :
        PaymentMethodViewHolder(binding.root) {

        override fun bind(item: PaymentMethodAdapterItem, listener: PaymentMethodListener) {
            (item as PaymentMethodAddItem)

            binding.tvTitle.setText(item.title)
            // The item's accessId becomes the title's content description. This row is the only
            // one whose label comes from the item instead of a fixed string.
            binding.tvTitle.contentDescription = item.accessId
            // Tapping the add row reports the add item itself through onItemClicked, the same
            // callback the saved-method rows use.
            binding.lAddPaymentMethod.setOnClickListener { listener.onItemClicked(item) }
        }
    }

    /**
     * The host implements this once and receives every interaction from all rows.
     */
    interface PaymentMethodListener {
        /**
         * It receives the id of a card whose update-info button was tapped.
         */
        fun onUpdateInfoClicked(id: String)
        /**
         * It is called from the remove icon of card, bank-account, ACH and PayPal rows, and only
         * when canRemoveItem is true.
         */
        fun onRemoveItem(item: PaymentMethodAdapterItem)
        /**
         * It is called for a row tap, and also receives add, Google Pay and method items.
         */
        fun onItemClicked(item: PaymentMethodAdapterItem)
    }
}
