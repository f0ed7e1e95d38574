// Stand-in for Google Pay's PaymentData (play-services-wallet, not served): the JSON answer to a
// PaymentDataRequest, carried back to the activity in the result Intent.
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {
    static final String EXTRA = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    PaymentData(String json) {
        this.json = json;
    }

    public static PaymentData fromJson(String json) {
        return new PaymentData(json);
    }

    /** The payment data an activity result carries, or null when it carries none. */
    public static PaymentData getFromIntent(Intent intent) {
        String json = intent == null ? null : intent.getStringExtra(EXTRA);
        return json == null ? null : new PaymentData(json);
    }

    void putIntoIntent(Intent intent) {
        intent.putExtra(EXTRA, json);
    }

    public String toJson() {
        return json;
    }
}
