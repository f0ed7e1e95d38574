package app.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import timber.log.Timber

abstract class KeyboardHelper {

	companion object {

		/**
		 * The view's window token identifies the window the keyboard is hidden from, so a focused
		 * view is preferred.
		 */
		fun hideKeyboard(activity: Activity) {
			val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
			//Find the currently focused view, so we can grab the correct window token from it.
			var view = activity.currentFocus
			//If no view currently has focus, create a new one, just so we can grab a window token from it
			if (view == null) view = View(activity)
			// A new, unattached View has no window token, so the call may leave a keyboard in
			// another window open.
			imm.hideSoftInputFromWindow(view.windowToken, 0)
		}

		fun hideKeyboardFromView(context: Context, view: EditText?) {
			val imm = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
			imm.hideSoftInputFromWindow(view?.windowToken, 0)
		}

		fun createEditorActionListener(nextFieldToFocus: EditText): TextView.OnEditorActionListener {
			return TextView.OnEditorActionListener { v, actionId, event ->
				Timber.e("[app] input next field action:$actionId")
				// Only the Next action moves focus; every other action returns false so the
				// default editor handling still runs.
				if (actionId == EditorInfo.IME_ACTION_NEXT) {
					nextFieldToFocus.requestFocus()
					// The cursor is shown explicitly on the field that has just received focus.
					nextFieldToFocus.isCursorVisible = true
					// Returning true consumes the Next action, so the default focus traversal does
					// not run as well.
					return@OnEditorActionListener true
				}
				return@OnEditorActionListener false
			}
		}
	}

}
