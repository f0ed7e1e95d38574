package net.solrarel.common.extensions

import android.view.View
import com.google.android.material.snackbar.Snackbar

/*
 * makeSnackbar under the argument names of the onboarding screens. Each shows a long snackbar
 * whose action button runs the given handler, as makeSnackbar(message, duration, actionText,
 * listener) does.
 */

/** actionButton is the action's label. */
fun View.makeSnackbar(message: String, actionButton: String, action: (View) -> Unit): Snackbar =
    makeSnackbar(message, Snackbar.LENGTH_LONG, actionButton, View.OnClickListener(action))

/** action is the action's label, actionListener its handler. */
fun View.makeSnackbar(message: String, action: String, actionListener: View.OnClickListener): Snackbar =
    makeSnackbar(message, Snackbar.LENGTH_LONG, action, actionListener)

/** actionText is the action's label, action its handler. */
fun View.makeSnackbar(
    message: String,
    duration: Int = Snackbar.LENGTH_LONG,
    actionText: String,
    action: (View) -> Unit,
): Snackbar = makeSnackbar(message, duration, actionText, View.OnClickListener(action))
