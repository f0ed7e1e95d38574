// Stand-in for Google Pay's PaymentDataRequest (play-services-wallet, not served): the JSON payment
// request (allowed card methods, tokenization spec, transaction and merchant info).
package com.google.android.gms.wallet;

public final class PaymentDataRequest {
    private final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest(json);
    }

    public String toJson() {
        return json;
    }
}
