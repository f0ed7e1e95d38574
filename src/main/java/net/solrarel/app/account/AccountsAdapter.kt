/*
 * Renders the account list as section headers and account rows, with each holder type binding its
 * own kind of row. getItemViewType maps each row to a view type code, and onCreateViewHolder
 * inflates the matching binding. onBindViewHolder then hands the row and the click listener to the
 * holder. Account rows show the name, one amount per positive balance, and a selected or
 * unselected look.
 */
package net.solrarel.app.account

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util.DecimalMath
import app.databinding.AccountItemBinding
import app.databinding.SectionHeaderBinding
import java.math.BigDecimal
import app.util.CurrencyFormatter
import app.labels.AccountGroupLabels
import net.solrarel.app.R
import net.solrarel.data.model.remote.LogoSize
import net.solrarel.data.model.remote.account.response.AccountType
import yc.AmountView
import app.common.ImageLoader

class AccountsAdapter(
    private val listener: OnAccountClickListener
) : ListAdapter<AccountItem, AccountsAdapter.ItemViewHolder>(AccountItemUtils.accountsDiff) {

    /**
     * Receives the tapped row together with its adapter position at the time of the tap.
     */
    interface OnAccountClickListener {
        fun onAccountClick(position: Int, item: AccountDataItem)
    }

    abstract class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: AccountItem, listener: OnAccountClickListener)
    }

    class HeaderViewHolder(
        private val binding: SectionHeaderBinding
    ) : ItemViewHolder(binding.root) {

        override fun bind(item: AccountItem, listener: OnAccountClickListener) {
            // getItemViewType only sends delimiter rows to this holder, so the cast holds.
            item as DelimiterItem
            binding.lSectionHeader.setTitle(item.title)
            binding.lSectionHeader.setDividerVisible(item.showDivider)
        }
    }

    class AccountViewHolder(
        private val binding: AccountItemBinding
    ) : ItemViewHolder(binding.root) {

        override fun bind(item: AccountItem, listener: OnAccountClickListener) {
            item as AccountDataItem

            val context: Context = itemView.context

            itemView.setOnClickListener {
                // bindingAdapterPosition is read when the row is tapped, not when it is bound, so
                // it follows later moves in the list; the item passed on is the one captured at
                // bind.
                listener.onAccountClick(bindingAdapterPosition, item)
            }

            // The main account, matched by id, shows a fixed label instead of its own name.
            val text = if (item.account.id == AccountType.MAIN.value) {
                context.getString(R.string.account_main)
            } else {
                item.account.name
            }

            binding.tvText.text = text!!
            binding.tvText.contentDescription = AccountGroupLabels.accountOptionLabel(text)
            binding.root.contentDescription = "select_account_group"

            // Holders are reused, so earlier amount views must be cleared before this row's are
            // added, or balances from a previously bound account would pile up.
            binding.lAssets.removeAllViews()
            item.balances.balances.forEach { balance ->
                val available = balance.available
                // Only balances above zero get a view; zero or negative ones are skipped.
                if (DecimalMath.isGreaterThan(available, BigDecimal.ZERO)) {
                    // Codes match ignoring case, e.g. a balance code "btc" finds currency "BTC";
                    // with no match the formatter gets a null symbol and null decimals, and no
                    // logo is loaded.
                    val currency = item.currencies.find { it.code.equals(balance.code, true) }
                    val amount = CurrencyFormatter.formatCurrency(
                        available,
                        currency?.currencySymbol,
                        currency?.decimals,
                        showSymbol = true
                    )
                    val amountLayout = AmountView(context)
                    amountLayout.setAmount(amount)
                    currency
                        ?.getLogo(LogoSize.LARGE)
                        ?.run {
                            ImageLoader.loadImage(
                                this,
                                amountLayout.binding.ivImage
                            )
                        }
                    binding.lAssets.addView(amountLayout)
                }
            }

            // Both branches set the background and the text colour, so a reused holder never keeps
            // the other state's look.
            if (item.isSelected) {
                binding.lContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_list_item_selected))
                binding.tvText.setTextColor(ContextCompat.getColor(context, R.color.primary_text))
            } else {
                binding.lContainer.background = ContextCompat.getDrawable(context, R.drawable.bg_list_item_selected)
                binding.tvText.setTextColor(ContextCompat.getColor(context, R.color.blue))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            AccountItemUtils.DELIMITER_ITEM -> {
                val binding = SectionHeaderBinding.inflate(inflater, parent, false)
                HeaderViewHolder(binding)
            }
            AccountItemUtils.ACCOUNT_ITEM -> {
                val binding = AccountItemBinding.inflate(inflater, parent, false)
                AccountViewHolder(binding)
            }

            else -> {
                // Only reached for a view type that getItemViewType does not produce.
                throw IllegalArgumentException("Unknown view type")
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when needs no else because AccountItem is sealed; a new row subclass stops this
        // compiling until it gets a code here and a holder in onCreateViewHolder.
        return when (getItem(position)) {
            is AccountDataItem -> AccountItemUtils.ACCOUNT_ITEM
            is DelimiterItem -> AccountItemUtils.DELIMITER_ITEM
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, listener)
    }
}
