/*
 * Builds Google Pay API 2.0 JSON requests, and payment clients set to the environment from
 * PaymentsConfig. Each request starts as a copy of baseRequest made by re-parsing its JSON text,
 * so the shared template stays unchanged. A CARD payment method is then attached. Payment data
 * requests also get a gateway tokenization spec, transaction info priced through formatCents, and
 * merchant info. Both request builders return null instead of throwing when org.json raises
 * JSONException.
 */
package app.payments

import android.app.Activity
import android.content.Context
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.payments.PaymentsConfig.INSTANCE as PaymentsConfig

object GooglePayRequests {

    private val CENTS = 100.toBigDecimal()

    /**
     * This overload and the Context one differ only in the receiver passed to
     * Wallet.getPaymentsClient.
     */
    fun createPaymentsClient(activity: Activity): PaymentsClient {
        val walletOptions = Wallet.WalletOptions.Builder()
            .setEnvironment(PaymentsConfig.paymentsEnvironment)
            .build()
        return Wallet.getPaymentsClient(activity, walletOptions)
    }

    fun createPaymentsClient(context: Context): PaymentsClient {
        val walletOptions = Wallet.WalletOptions.Builder()
            .setEnvironment(PaymentsConfig.paymentsEnvironment)
            .build()
        return Wallet.getPaymentsClient(context, walletOptions)
    }

    // Template request object; the request builders below copy it, fill in the copy and return it.
    private val baseRequest = JSONObject().apply {
        put("apiVersion", 2)
        put("apiVersionMinor", 0)
    }

    private val allowedCardNetworks = JSONArray(PaymentsConfig.supportedNetworks)

    /**
     * Builds the CARD method without tokenization. createIsReadyToPayRequest uses it as is, and
     * buildPaymentMethod adds tokenizationSpecification on top.
     */
    private fun buildCardPaymentMethod(
        allowedCardAuthMethods: List<String>,
        supportedCardNetworks: List<String>
    ):
        JSONObject {
        return JSONObject().apply {
            put("type", "CARD")
            put("parameters", JSONObject().apply {
                put("allowedAuthMethods", JSONArray(allowedCardAuthMethods))
                put("allowedCardNetworks", JSONArray(supportedCardNetworks))
                // Billing address collection is fixed to off for every card method built here.
                put("billingAddressRequired", false)
            })
        }
    }

    private fun buildPaymentMethod(
        gateway: String,
        gatewayMerchantId: String,
        allowedCardAuthMethods: List<String>,
        supportedCardNetworks: List<String>
    ): JSONObject {
        return buildCardPaymentMethod(allowedCardAuthMethods, supportedCardNetworks).apply {
            put(
                "tokenizationSpecification",
                buildTokenizationSpec(
                    gateway,
                    gatewayMerchantId
                )
            )
        }
    }

    /**
     * The gateway and merchant id go into a nested parameters object under type PAYMENT_GATEWAY.
     */
    private fun buildTokenizationSpec(gateway: String, gatewayMerchantId: String) =
        JSONObject().apply {
            put("type", "PAYMENT_GATEWAY")
            put(
                "parameters", JSONObject(
                    mapOf(
                        "gateway" to gateway,
                        "gatewayMerchantId" to gatewayMerchantId
                    )
                )
            )
        }

    /**
     * totalPriceStatus is fixed to FINAL. totalPrice is passed as a string, in the form
     * formatCents produces.
     */
    private fun buildTransactionInfo(totalPrice: String, countryCode: String, currencyCode: String) = JSONObject().apply {
        put("totalPrice", totalPrice)
        put("totalPriceStatus", "FINAL")
        put("countryCode", countryCode)
        put("currencyCode", currencyCode)
    }

    /**
     * Exposes the private divisor of 100 that formatCents divides by.
     */
    val cents get() = CENTS

    fun createPaymentDataRequest(
        totalPriceCents: Long,
        gateway: String,
        gatewayMerchantId: String,
        merchantId: String,
        currencyCode: String,
        countryCode: String,
        allowedCardAuthMethods: List<String>,
        supportedCardNetworks: List<String>
    ): JSONObject? {
        try {
            // Round-tripping through toString gives an independent copy, so the puts below never
            // reach baseRequest.
            val request = JSONObject(baseRequest.toString()).apply {
                put(
                    "allowedPaymentMethods",
                    JSONArray().put(
                        buildPaymentMethod(
                            gateway,
                            gatewayMerchantId,
                            allowedCardAuthMethods,
                            supportedCardNetworks
                        )
                    )
                )
                // For example, a totalPriceCents of 1999 yields a totalPrice of "19.99".
                put("transactionInfo",
                    buildTransactionInfo(
                        formatCents(totalPriceCents),
                        countryCode,
                        currencyCode
                    )
                )
                put("merchantInfo", JSONObject().apply {
                    // merchantName takes the gatewayMerchantId value.
                    put("merchantName", gatewayMerchantId)
                    put("merchantId", merchantId)
                })
                put("shippingAddressRequired", false)
            }
            return request
        } catch (e: JSONException) {
            // Any JSONException raised while building is caught here, and callers see null.
            return null
        }
    }

    /**
     * Uses the same base and card method as a payment data request, but without a tokenization
     * spec.
     */
    fun createIsReadyToPayRequest(allowedCardAuthMethods: List<String>, supportedCardNetworks: List<String>): JSONObject? {
        try {
            val request = JSONObject(baseRequest.toString()).apply {
                put("allowedPaymentMethods", JSONArray().put(
                    buildCardPaymentMethod(
                        allowedCardAuthMethods,
                        supportedCardNetworks
                    )
                ))
            }
            // This is a separate copy from the one createPaymentDataRequest returns. Keys that call set,
            // such as transactionInfo and merchantInfo, are not present here.
            return request
        } catch (e: JSONException) {
            return null
        }
    }
}
