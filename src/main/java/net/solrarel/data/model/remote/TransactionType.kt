/*
 * Gathers transaction kind codes as compile-time string constants, so they can be compared
 * directly or used as when branch labels. UNSTAKING's code is "crypto_unstaking", not a plain copy
 * of its name.
 */
package net.solrarel.data.model.remote

object TransactionType {
    const val DEPOSIT = "deposit"
    const val WITHDRAWAL = "withdrawal"
    const val TRANSFER = "transfer"
    const val BUY = "buy"
    const val SELL = "sell"
    const val EARN = "earn"
    const val RIPPLE_DEPOSIT = "ripple_deposit"
    const val RIPPLE_PAYMENT = "ripple_payment"
    const val REFERRAL_REWARD = "referral_reward"
    const val LENDING_INTEREST = "lending_interest"
    const val STAKING_DEPOSIT = "staking_deposit"
    const val STAKING_WITHDRAWAL = "staking_withdrawal"
    const val STAKING_REWARD = "staking_reward"
    const val STAKING_NEGATIVE_REWARD = "staking_negative_reward"
    const val UNSTAKING = "crypto_unstaking"
    const val UNKNOWN = "unknown"
}
