package net.solrarel.app.bankaccount

import net.solrarel.common.PinUnlockManager

/**
 * While the bank account screen is active the app does not lock after a stay in the background,
 * so the user can copy the details into a banking app and come back without the PIN.
 */
internal fun PinUnlockManager?.setActive(active: Boolean) {
    requireNotNull(this) { "pinUnlockManager is not injected" }.setDelayLockInBackground(active)
}
