package net.solrarel.common.extensions

import android.os.Bundle
import com.braintreepayments.api.PayPalAccountNonce

/**
 * The extras of a bundle for a log line, as "{key=value, ...}"; "null" for no bundle.
 */
fun Bundle?.toLogString(): String {
    if (this == null) return "null"
    return keySet().joinToString(prefix = "{", postfix = "}") { key ->
        @Suppress("DEPRECATION")
        "$key=${get(key)}"
    }
}

/**
 * A PayPal account nonce for a log line: which account and whether it is the default, never the
 * nonce itself.
 */
fun PayPalAccountNonce.toLogString(): String =
    "PayPalAccountNonce(email=$email, payerId=$payerId, isDefault=$isDefault)"
