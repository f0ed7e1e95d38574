package net.solrarel.app.onboarding

import android.view.View
import app.util.ViewVisibility
import app.validation.InputValidator
import net.solrarel.app.widgets.PasswordRequirementContainerView
import net.solrarel.app.widgets.input.InputFieldPin
import net.solrarel.app.widgets.input.InputSimpleField
import net.solrarel.app.widgets.dropdown.DropdownField

/*
 * The calls that the onboarding and settings screens make on the shared input widgets, written
 * over the widgets' own listener properties and methods.
 */

/** The field's current text. */
val InputSimpleField.text: String
    get() = getText()

/** Called with the new text after every edit. */
fun InputSimpleField.setOnTextChangeListener(listener: (String) -> Unit) {
    onTextChangeListener = listener
}

/** Called when the field loses focus or the keyboard's next/done/previous action is pressed. */
fun InputSimpleField.setOnCheckErrorListener(listener: () -> Unit) {
    onCheckErrorListener = listener
}

/** Called with the edit text when a touch on it is released. */
fun InputSimpleField.setOnEditClickListener(listener: (View) -> Unit) {
    onEditClickListener = listener
}

/** Called with the action id of every keyboard action on the field. */
fun InputSimpleField.setOnKeyboardActionListener(listener: (Int) -> Unit) {
    onKeyboardActionListener = listener
}

/** The text shown by validateField when the validator fails. */
fun InputSimpleField.setErrorText(error: String) {
    errorText = error
}

fun InputSimpleField.setValidator(fieldValidator: InputValidator?) {
    validator = fieldValidator
}

/** Shows the error under the field; null or empty hides it. */
fun InputSimpleField.setError(error: String?) {
    showError(error)
}

/** Shows the error under the field with accessId as its content description; null or empty hides it. */
fun InputSimpleField.setErrorMessage(error: String?, accessId: String? = null) {
    showError(error, accessId)
}

/** Shows the field's error text (the login id check); null or empty hides it. */
fun InputSimpleField.setFieldText(error: String?) {
    showError(error)
}

/**
 * The login 2FA view model sends each digit pressed on the screen's keyboard under this event
 * (ShowErrorEvent(value)), so the digit is typed into the next pin item, not shown as an error.
 */
fun InputFieldPin.showError(message: String?) {
    typeValue(message.orEmpty())
}

/** Clears the error and the typed digits and puts the focus back on the first item. */
fun InputFieldPin.resetPin() {
    setError("")
    clearPin()
}

/** The digits come from the screen's own numeric keyboard, so the soft keyboard stays closed. */
fun InputFieldPin.setupInput() {
    disableSoftInput()
}

/** Starts a new entry: empty items, focus on the first one. */
fun InputFieldPin.refreshInput() {
    clearPin()
}

/** Checks every requirement row against the password typed so far. */
fun PasswordRequirementContainerView.updateRequirements(password: String) {
    setPasswordValue(password)
}

/** VISIBLE when visible, else GONE. */
fun ViewVisibility.Companion.setVisibleOrGone(view: View, visible: Boolean) {
    setVisible(view, visible)
}

/** VISIBLE when visible, else GONE. */
fun ViewVisibility.Companion.visibleOrGone(view: View, visible: Boolean) {
    setVisible(view, visible)
}

/** Selects the spinner row at position; positions count the hint row, as the field reports them. */
fun DropdownField.setSelectedPosition(position: Int) {
    binding.sSpinner.setSelection(position)
}

/** VISIBLE when visible, else INVISIBLE (the view keeps its space). */
fun ViewVisibility.Companion.setVisibleOrInvisible(view: View, visible: Boolean) {
    setInvisible(view, visible)
}
