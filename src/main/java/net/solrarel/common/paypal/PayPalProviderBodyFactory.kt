package net.solrarel.common.paypal

import com.braintreepayments.api.PayPalAccountNonce
import com.braintreepayments.api.PaymentMethodNonce
import net.solrarel.data.model.remote.paypal.request.PayPalProviderBody
import net.solrarel.data.model.remote.paypal.request.PayPalUserBody

object PayPalProviderBodyFactory {
    /**
     * Returns null when either account.clientMetadataId or account.email is null, and the caller then sends
     * nothing. The nonce value comes from the separate nonce parameter.
     */
    fun createProviderBody(
        account: PayPalAccountNonce,
        nonce: PaymentMethodNonce
    ): PayPalProviderBody? =
        account.clientMetadataId?.let {
            account.email?.let { email ->
                PayPalProviderBody(
                    nonce = nonce.string,
                    deviceCorrelationId = it,
                    user = PayPalUserBody(
                        firstName = account.firstName,
                        lastName = account.lastName,
                        email = email,
                        payerId = account.payerId
                    )
                )
            }
        }
}
