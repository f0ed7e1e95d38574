package net.solrarel.common.analytics

import net.solrarel.commondomain.model.PaymentMethodLocalType

/**
 * The withdrawal method sent with the withdrawal events; callers read value.
 */
enum class AnalyticsPaymentMethod(val value: String) {
    ACH("ACH"),
    BANK_ACCOUNT("Bank Account");

    companion object {
        fun from(type: PaymentMethodLocalType): AnalyticsPaymentMethod =
            if (type == PaymentMethodLocalType.ACH) ACH else BANK_ACCOUNT
    }
}
