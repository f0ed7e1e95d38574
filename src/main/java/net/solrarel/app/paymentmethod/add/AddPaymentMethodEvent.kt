package net.solrarel.app.paymentmethod.add

// Base type of the events emitted by the add payment method screen
sealed class AddPaymentMethodEvent
