/*
 * Shows a toast with the text of a string resource.
 */
package toast

import android.content.Context
import android.widget.Toast

fun Context.showToast(resId: Int, duration: Int) = Toast.makeText(this, getString(resId), duration).show()
