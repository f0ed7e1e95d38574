/*
 * Writes one value to SharedPreferences, choosing the put call by its runtime type, or removes a
 * key; changes are applied asynchronously.
 */
package app.prefs

import android.content.SharedPreferences

object PreferenceEditor {
    fun putValue(prefs: SharedPreferences, key: String, value: Any?) {
        val editor = prefs.edit()
        // Null matches String? and goes to putString; sets keep only String elements; other types
        // throw before apply.
        when (value) {
            is String? -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Long -> editor.putLong(key, value)
            is Set<*> -> editor.putStringSet(key, value.filterIsInstance<String>().toSet())
            else -> throw UnsupportedOperationException("Unsupported preference type for $key")
        }
        editor.apply()
    }

    fun removeValue(prefs: SharedPreferences, key: String) {
        prefs.edit().remove(key).apply()
    }
}
