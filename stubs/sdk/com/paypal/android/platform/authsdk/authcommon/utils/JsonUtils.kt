// Stand-in for the PayPal auth SDK's JSON helper (no public coordinates): one string field of a
// JSON object text, or null when the text is absent or not JSON.
package com.paypal.android.platform.authsdk.authcommon.utils

import org.json.JSONException
import org.json.JSONObject

fun String?.toJsonDataId(key: String): String? {
    if (this == null) return null
    return try {
        JSONObject(this).optString(key).ifEmpty { null }
    } catch (e: JSONException) {
        null
    }
}
