package net.solrarel.app.widgets.layout

/**
 * A tag shown on a payment method row (PaymentMethodItemView.setTags).
 */
data class PaymentMethodTag(
    val label: String,
    val contentDescription: String? = null,
)
