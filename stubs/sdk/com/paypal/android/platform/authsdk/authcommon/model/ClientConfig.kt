// Stand-in for the PayPal auth SDK's ClientConfig (no public coordinates): who the partner app is
// (client id, redirect URI, app/device info, risk data) and which tenant it signs in to.
package com.paypal.android.platform.authsdk.authcommon.model

data class ClientConfig(
    val clientId: String?,
    val redirectUri: String?,
    val appInfo: Any? = null,
    val deviceInfo: Any? = null,
    val riskData: String? = null,
    val tenant: Tenant = Tenant.PAYPAL,
) {
    enum class Tenant { PAYPAL }
}
