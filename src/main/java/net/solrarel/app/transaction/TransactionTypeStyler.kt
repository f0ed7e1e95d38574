/*
 * Maps a transaction type string to a label and to an icon on a circular background, and writes
 * them straight into the given TextView and ImageView. Known types get their label from a string
 * resource, while the two ripple types and any unmatched type get a name built by toDisplayName.
 * All earn-style types share one blue icon and background through a private helper. Callers use
 * the single public companion function, and nothing is kept between calls.
 */
package net.solrarel.app.transaction

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import net.solrarel.app.R
import net.solrarel.common.extensions.toDisplayName

/**
 * Declared abstract with all logic in the companion, so callers use
 * TransactionTypeStyler.bindTransactionType without an instance.
 */
abstract class TransactionTypeStyler {
    companion object {

        /**
         * Sets only the image and its background; each of the seven earn branches sets its own
         * label before calling this.
         */
        private fun applyEarnStyle(view: ImageView) {
            view.setImageResource(R.drawable.ic_earn_blue)
            view.setBackgroundResource(R.drawable.bg_circle_blue_light)
        }

        /**
         * Matching is exact and case sensitive, so "buy" gets the buy label with ic_buy on the
         * light green circle, while "Buy" falls through to the last branch.
         */
        fun bindTransactionType(
            context: Context,
            textView: TextView,
            imageView: ImageView,
            transactionType: String
        ) {
            // The last condition compares the value with itself, so it catches whatever no earlier
            // branch matched, and listing "unknown" there adds no separate case. Every branch sets
            // the text, the image and the background, so a reused view never keeps an earlier
            // type's look. Deposit and buy share the light green circle, and withdrawal and sell
            // share the red one.
            when (transactionType) {
                "deposit" -> {
                    textView.text = context.getString(R.string.transactions_filter_type_deposit)
                    imageView.setImageResource(R.drawable.ic_deposit)
                    imageView.setBackgroundResource(R.drawable.bg_circle_green_light)
                }

                "withdrawal" -> {
                    textView.text = context.getString(R.string.transactions_filter_type_withdrawal)
                    imageView.setImageResource(R.drawable.ic_withdrawal)
                    imageView.setBackgroundResource(R.drawable.bg_circle_red)
                }

                "buy" -> {
                    textView.text = context.getString(R.string.transactions_filter_type_buy)
                    imageView.setImageResource(R.drawable.ic_buy)
                    imageView.setBackgroundResource(R.drawable.bg_circle_green_light)
                }

                "sell" -> {
                    textView.text = context.getString(R.string.transactions_filter_type_sell)
                    imageView.setImageResource(R.drawable.ic_sell)
                    imageView.setBackgroundResource(R.drawable.bg_circle_red)
                }

                "transfer" -> {
                    textView.text = context.getString(R.string.transactions_filter_type_transfer)
                    imageView.setImageResource(R.drawable.ic_transfer)
                    imageView.setBackgroundResource(R.drawable.bg_circle_blue_light)
                }

                "referral_reward" -> {
                    textView.text = context.getString(R.string.transaction_type_reward)
                    applyEarnStyle(imageView)
                }

                "staking_deposit" -> {
                    textView.text = context.getString(R.string.transaction_type_staking_deposit)
                    applyEarnStyle(imageView)
                }

                "staking_withdrawal" -> {
                    textView.text = context.getString(R.string.transaction_type_staking_withdrawal)
                    applyEarnStyle(imageView)
                }

                "staking_reward" -> {
                    textView.text = context.getString(R.string.transaction_type_staking_reward)
                    applyEarnStyle(imageView)
                }

                "crypto_unstaking" -> {
                    textView.text = context.getString(R.string.transaction_type_crypto_unstaking)
                    applyEarnStyle(imageView)
                }

                "staking_negative_reward" -> {
                    textView.text = context.getString(R.string.transaction_type_staking_negative_reward)
                    applyEarnStyle(imageView)
                }

                "lending_interest" -> {
                    // getText keeps any styled spans of the resource, unlike the getString calls
                    // in the other branches.
                    textView.text = context.getText(R.string.transaction_type_lending_interest_reward)
                    applyEarnStyle(imageView)
                }

                "ripple_deposit" -> {
                    // Shows a name built from the raw type, with the same icon and background as a
                    // plain deposit.
                    textView.text = transactionType.toDisplayName()
                    imageView.setImageResource(R.drawable.ic_deposit)
                    imageView.setBackgroundResource(R.drawable.bg_circle_green_light)
                }

                "ripple_payment" -> {
                    // Also named from the raw type, but styled like a withdrawal.
                    textView.text = transactionType.toDisplayName()
                    imageView.setImageResource(R.drawable.ic_withdrawal)
                    imageView.setBackgroundResource(R.drawable.bg_circle_red)
                }

                "unknown",
                transactionType -> {
                    // Any other type, including ones unknown to the app, shows its own name
                    // with the transfer icon.
                    textView.text = transactionType.toDisplayName()
                    imageView.setImageResource(R.drawable.ic_transfer)
                    imageView.setBackgroundResource(R.drawable.bg_circle_blue_light)
                }
            }
        }
    }
}
