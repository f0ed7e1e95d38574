// Stand-in for Google Pay's PaymentsClient (play-services-wallet, not served). isReadyToPay always
// answers false (Google Pay is never available here). loadPaymentData answers with a PaymentData
// whose card token is built locally from the request: gateway, merchant, amount and currency are
// copied in, so nothing downstream can mistake it for a real network token.
package com.google.android.gms.wallet;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Never shows a payment sheet: loadPaymentData answers at once with data built from the request,
 * unlike the library's client, which asks Google Play services.
 */
public class PaymentsClient {
    private final Context context;
    private final Wallet.WalletOptions options;

    PaymentsClient(Context context, Wallet.WalletOptions options) {
        this.context = context;
        this.options = options;
    }

    /**
     * The answer is always false and the request is ignored, whereas the library's client asks
     * Google Play services whether the user can pay.
     */
    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(false);
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        try {
            return Tasks.forResult(new PaymentData(buildPaymentData(new JSONObject(request.toJson())).toString()));
        } catch (JSONException e) {
            return Tasks.forException(e);
        }
    }

    private JSONObject buildPaymentData(JSONObject request) throws JSONException {
        JSONObject method = request.getJSONArray("allowedPaymentMethods").getJSONObject(0);
        JSONObject parameters = method.optJSONObject("parameters");
        JSONArray networks = parameters == null ? null : parameters.optJSONArray("allowedCardNetworks");
        // With no card networks listed, the network falls back to VISA, and the card suffix is
        // fixed at 1111.
        String network = networks == null || networks.length() == 0 ? "VISA" : networks.getString(0);
        JSONObject spec = method.optJSONObject("tokenizationSpecification");
        JSONObject gateway = spec == null ? new JSONObject() : spec.optJSONObject("parameters");
        JSONObject transaction = request.optJSONObject("transactionInfo");
        JSONObject merchant = request.optJSONObject("merchantInfo");

        JSONObject token = new JSONObject()
                .put("stub", true)
                .put("environment", options.environment)
                .put("gateway", gateway == null ? JSONObject.NULL : gateway.optString("gateway"))
                .put("gatewayMerchantId", gateway == null ? JSONObject.NULL : gateway.optString("gatewayMerchantId"))
                .put("merchantId", merchant == null ? JSONObject.NULL : merchant.optString("merchantId"))
                .put("totalPrice", transaction == null ? JSONObject.NULL : transaction.optString("totalPrice"))
                .put("currencyCode", transaction == null ? JSONObject.NULL : transaction.optString("currencyCode"))
                .put("countryCode", transaction == null ? JSONObject.NULL : transaction.optString("countryCode"))
                .put("nonce", UUID.randomUUID().toString());

        return new JSONObject()
                .put("apiVersion", request.optInt("apiVersion", 2))
                .put("apiVersionMinor", request.optInt("apiVersionMinor", 0))
                .put("paymentMethodData", new JSONObject()
                        .put("type", method.optString("type", "CARD"))
                        .put("description", network + " 1111")
                        .put("info", new JSONObject()
                                .put("cardNetwork", network)
                                .put("cardDetails", "1111"))
                        .put("tokenizationData", new JSONObject()
                                .put("type", spec == null ? "PAYMENT_GATEWAY" : spec.optString("type", "PAYMENT_GATEWAY"))
                                .put("token", token.toString())));
    }
}
