package net.solrarel.app.withdrawal.fiattwofa

import net.solrarel.app.widgets.input.InputFieldPin

/*
 * The fiat 2FA screen drives the code boxes from its own numeric keyboard.
 */

/** Puts the cursor in the first code box. */
internal fun InputFieldPin.setupDigits() = focusFirstField()

/** Keeps the system keyboard closed, so digits only come from the screen's keys. */
internal fun InputFieldPin.setupKeys() = disableSoftInput()
