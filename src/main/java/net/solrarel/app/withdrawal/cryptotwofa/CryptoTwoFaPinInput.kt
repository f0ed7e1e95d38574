package net.solrarel.app.withdrawal.cryptotwofa

import net.solrarel.app.widgets.input.InputFieldPin

/**
 * Readies the code boxes for the on-screen numeric keyboard: the system keyboard never opens and
 * taps on the boxes are ignored, so digits only come from the screen's own keys.
 */
internal fun InputFieldPin.initialize() = disableSoftInput()
