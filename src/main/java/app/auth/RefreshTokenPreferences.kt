package app.auth

import android.content.Context

import com.paypal.android.platform.authsdk.authcommon.model.BasePreferences

class RefreshTokenPreferences(
    private val context: Context,
) : BasePreferences(context, "com.paypal.android.authcore.refreshToken") {

    /**
     * Fetches refresh token from shared preferences.
     */
    fun getRefreshToken(): String? {
        // Yields null when nothing was stored under this key.
        return decryptString("refreshToken", null)
    }

    /**
     * Fetches riskVisitorId from shared preferences.
     */
    fun getRiskVisitorId(): String? {
        return decryptString("riskVisitorId", null)
    }

    /**
     * Saves refresh token into shared preferences.
     */
    fun setRefreshToken(refreshToken: String) {
        // The key must match the one read in getRefreshToken. Renaming only one side leaves stored
        // tokens unreadable.
        encryptAndAddToPreference("refreshToken", refreshToken)
    }

    /**
     * Saves risk visitor id into shared preferences.
     */
    fun setRiskVisitorId(riskVisitorID: String) {
        // Shares the preference file with the refresh token but uses its own key, "riskVisitorId".
        encryptAndAddToPreference("riskVisitorId", riskVisitorID)
    }

    /**
     * Clears all data from refresh token preferences.
     */
    fun clearSession() {
        clear()
    }
}
