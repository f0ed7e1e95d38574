/*
 * Adds one typed value to an Intent's extras and holds the message used for unsupported types.
 */
package net.solrarel.common.extensions

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

const val NOT_YET_IMPLEMENTED = "Not yet implemented"

fun Intent.putExtraValue(key: String, o: Any?) {
    // A null value is ignored here, whereas Fragment.putArgument throws on null.
    o?.let {
        val bundle = extras ?: Bundle()
        when (o) {
            is String -> bundle.putString(key, o)
            is CharSequence -> bundle.putCharSequence(key, o)
            is Int -> bundle.putInt(key, o)
            is Boolean -> bundle.putBoolean(key, o)
            is Float -> bundle.putFloat(key, o)
            is Long -> bundle.putLong(key, o)
            is Double -> bundle.putDouble(key, o)
            is Serializable -> bundle.putSerializable(key, o)
            is Parcelable -> bundle.putParcelable(key, o)
            else -> throw UnsupportedOperationException(NOT_YET_IMPLEMENTED)
        }
        // putExtras merges the bundle into the intent's extras, and the value is stored in the
        // intent only by this call.
        putExtras(bundle)
    }
}
