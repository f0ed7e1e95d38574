package net.solrarel.data.model.remote.tier.response

import net.solrarel.data.model.remote.tier.TierTransactionType

/**
 * Gives the first matching entry's limit, and only for tier level one. Any other tier, or no entry
 * of that type, yields null.
 */
fun List<LimitResponse>.getLimitByType(isTierLevelOne: Boolean, transactionType: TierTransactionType): Limit? =
    if (isTierLevelOne) this.filter { it.transactionType == transactionType }.map { t -> t.limit }.firstOrNull() else null

/**
 * Gives false when the tier isn't level one or no entry matches. Otherwise the first matching
 * entry's allowed flag decides.
 */
fun List<LimitResponse>.isLimitDisallowed(isTierLevelOne: Boolean, transactionType: TierTransactionType): Boolean =
    (if (isTierLevelOne) this.filter { it.transactionType == transactionType }.map { t -> !t.allowed }.firstOrNull() else null) ?: false
