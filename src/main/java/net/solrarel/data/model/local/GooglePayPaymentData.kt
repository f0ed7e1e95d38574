package net.solrarel.data.model.local

import com.google.android.gms.wallet.PaymentData
import org.json.JSONException
import org.json.JSONObject

/**
 * The payment token Google Pay returned for the card: paymentMethodData.tokenizationData.token of
 * the PaymentData JSON. It is handed to the card widget as the mobile token. Null when the JSON
 * carries no token.
 */
fun PaymentData.getGooglePayPaymentMethodData(): String? =
    try {
        JSONObject(toJson())
            .getJSONObject("paymentMethodData")
            .getJSONObject("tokenizationData")
            .getString("token")
    } catch (e: JSONException) {
        null
    }
