/*
 * Helpers for views and widgets: snackbars with an optional action and white text, an
 * after-text-changed listener, color lookup, image tint and dp-to-pixel conversion. Both
 * showSnackbar overloads reach makeSnackbar. makeSnackbar builds, styles and shows the snackbar,
 * then returns it for further changes.
 */
package net.solrarel.common.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.google.android.material.snackbar.Snackbar
import net.solrarel.app.R

fun Snackbar.setSnackbarAction(
    action: String,
    textColor: Int? = null,
    listener: View.OnClickListener,
) {
    setAction(
        action,
        listener
    )
    // Without a color, the snackbar keeps its default action color.
    textColor?.let {
        setActionTextColor(it)
    }
}

/**
 * Only the after-change event is forwarded, and the other two callbacks do nothing. Each call adds
 * another watcher.
 */
fun EditText.setAfterTextChangedListener(afterTextChanged: (String?) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            afterTextChanged.invoke(editable.toString())
        }
    })
}

fun Context.getColorCompat(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(
        this,
        colorRes
    )
}

fun ImageView.setImageTint(@ColorInt color: Int) {
    ImageViewCompat.setImageTintList(
        this,
        ColorStateList.valueOf(color)
    )
}

fun View.makeSnackbar(
    message: String,
    duration: Int = Snackbar.LENGTH_LONG,
    actionText: String? = null,
    listener: View.OnClickListener? = null
): Snackbar {
    val snackbar = Snackbar.make(
        this,
        message,
        duration
    )
    // The action is set only when both the text and the listener are given; either one alone is
    // ignored.
    if (actionText != null && listener != null) {
        snackbar.setSnackbarAction(
            action = actionText,
            listener = listener
        )
    }
    // The message text is always set to the white_color resource, whatever the theme.
    snackbar.setTextColor(context.getColor(R.color.white_color))
    snackbar.show()
    return snackbar
}

/**
 * Shows a snackbar on this view; the action is added only when both actionText and action are given.
 */
fun View.showSnackbar(
    message: String,
    duration: Int = Snackbar.LENGTH_LONG,
    actionText: String? = null,
    action: ((View) -> Unit)? = null
) {
    // The lambda is wrapped as an OnClickListener. A null action gives a null listener, so no
    // action button is added.
    makeSnackbar(message, duration, actionText, action?.let { View.OnClickListener(it) })
}

fun showSnackbar(view: View, message: String, duration: Int) {
    view.showSnackbar(message, duration)
}

/**
 * Converts a size in dp to pixels with the screen density.
 */
fun Int.dpToPx(): Float = this * Resources.getSystem().displayMetrics.density
