/*
 * Shows a toast with the given text, long by default, from any Context.
 */
package net.solrarel.common.extensions

import android.content.Context
import android.widget.Toast

internal fun Context.showToast(
    message: CharSequence,
    duration: Int = Toast.LENGTH_LONG
) {
    Toast.makeText(this, message, duration).show()
}
