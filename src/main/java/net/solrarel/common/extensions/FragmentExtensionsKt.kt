/*
 * Fragment helpers that add typed values to the argument bundle and pop the back stack of the
 * parent or activity fragment manager.
 */
package net.solrarel.common.extensions

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.io.Serializable

fun Fragment.putArgument(key: String, o: Any?) {
    // Reuses the existing arguments bundle, so earlier keys stay. String is checked before
    // CharSequence so that it is stored as a string. A null value or an unlisted type throws.
    arguments = (arguments ?: Bundle()).also {
        when (o) {
            is String -> it.putString(key, o)
            is CharSequence -> it.putCharSequence(key, o)
            is Int -> it.putInt(key, o)
            is Boolean -> it.putBoolean(key, o)
            is Float -> it.putFloat(key, o)
            is Long -> it.putLong(key, o)
            is Double -> it.putDouble(key, o)
            is Serializable -> it.putSerializable(key, o)
            is Parcelable -> it.putParcelable(key, o)
            else -> throw UnsupportedOperationException(NOT_YET_IMPLEMENTED)
        }
    }
}

fun Fragment.popBackStack() {
    this.parentFragmentManager.popBackStack()
}

fun Fragment.popAllBackStack() {
    // Pops every entry from the activity's fragment manager, not from the parent fragment's
    // manager.
    this.requireActivity().supportFragmentManager.popBackStack(
        null,
        FragmentManager.POP_BACK_STACK_INCLUSIVE
    )
}

fun Fragment.popBackStackTo(fragmentStackName: String) {
    this.parentFragmentManager.popBackStack(
        fragmentStackName,
        FragmentManager.POP_BACK_STACK_INCLUSIVE
    )
}
