package net.solrarel.common.paypal

import android.content.Context
import com.braintreepayments.api.PayPalVaultRequest
import net.solrarel.app.R
import net.solrarel.data.model.remote.paypal.response.PayPalTokenResponse
import app.files.ScreenContext

object PayPalRequestFactory {

    fun createRequest(
        context: Context,
        resourceProvider: ScreenContext,
        tokenResponse: PayPalTokenResponse
    ): PayPalVaultRequest =
        PayPalVaultRequest().apply {
            setBillingAgreementDescription(resourceProvider.getString(R.string.paypal_billing_agreement))
            setRiskCorrelationId(tokenResponse.riskCorrelationId)
            // This Braintree version takes no return URL on the request: the browser switch comes back
            // through the client's default "<package>.braintree" scheme, declared in the manifest.
            setAppLinkEnabled(false)
        }
}
