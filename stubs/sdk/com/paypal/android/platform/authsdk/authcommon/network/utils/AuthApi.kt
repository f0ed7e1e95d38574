// Stand-in for the PayPal auth SDK's network helpers (no public coordinates): an API service on the
// component's Retrofit, and the common request headers from the client config.
package com.paypal.android.platform.authsdk.authcommon.network.utils

import com.paypal.android.platform.authsdk.authcommon.AuthCoreComponent
import com.paypal.android.platform.authsdk.authcommon.model.ClientConfig
import java.util.Locale

fun <T> AuthCoreComponent.getAuthApi(service: Class<T>): T = retrofit.create(service)

class AuthHeaderBuilder(private val clientConfig: ClientConfig) {
    fun buildHeaderMap(): MutableMap<String, String> {
        val headers = mutableMapOf("Accept-Language" to Locale.getDefault().toLanguageTag())
        clientConfig.clientId?.let { headers["Client-Id"] = it }
        return headers
    }
}
