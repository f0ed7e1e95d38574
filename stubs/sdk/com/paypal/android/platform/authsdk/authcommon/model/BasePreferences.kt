// Stand-in for the PayPal auth SDK's BasePreferences (no public coordinates): a named
// SharedPreferences file. The SDK encrypts the values; this stand-in stores them as given.
package com.paypal.android.platform.authsdk.authcommon.model

import android.content.Context
import android.content.SharedPreferences

open class BasePreferences(context: Context, name: String) {
    private val preferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun encryptAndAddToPreference(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun decryptString(key: String, defaultValue: String?): String? = preferences.getString(key, defaultValue)

    fun clear() {
        preferences.edit().clear().apply()
    }
}
