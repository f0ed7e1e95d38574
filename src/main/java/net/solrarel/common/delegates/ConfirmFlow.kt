/*
 * Runs a confirmation sequence through three states. `start` records whether the tier-limit step
 * applies and resets to CHECK_MIN_VALUE. `advance` steps forward, and every assignment to the
 * state fires the matching listener callback. `setTierLevelOne` must be called before `advance`.
 */
package net.solrarel.common.delegates

import kotlin.properties.Delegates
import net.solrarel.common.delegates.ConfirmState.CHECK_MIN_VALUE
import net.solrarel.common.delegates.ConfirmState.CONFIRM
import net.solrarel.common.delegates.ConfirmState.VERIFY_TIER_LIMIT

open class ConfirmFlow : ConfirmStarter {
    // Every state change is reported to the listener
    private var currentState: ConfirmState by Delegates.observable(CHECK_MIN_VALUE) { _, _, _ ->
        notifyListener()
    }

    private var listener: ConfirmationCallbacks? = null
    /**
     * Stays null until `setTierLevelOne`, and `advance` throws while it is null.
     */
    private var isTierLevelOne: Boolean? = null
    private var verifyTierLimit: Boolean = true
    override fun start(verifyTierLimit: Boolean) {
        this.verifyTierLimit = verifyTierLimit
        // This fires `onRetry` even when the state is already CHECK_MIN_VALUE, because
        // `observable` reports every assignment.
        transitionTo(CHECK_MIN_VALUE)
    }

    open fun setListener(listener: ConfirmationCallbacks) {
        this.listener = listener
    }

    open fun clearListener() {
        this.listener = null
    }

    open fun setTierLevelOne(tierLevelOne: Boolean) {
        this.isTierLevelOne = tierLevelOne
    }

    open fun advance() {
        if (isTierLevelOne == null) throw ExceptionInInitializerError("Tier level one property not set")
        when (currentState) {
            CHECK_MIN_VALUE -> {
                // With tier level one and `start(true)`, the path is CHECK_MIN_VALUE, then
                // VERIFY_TIER_LIMIT, then CONFIRM. Otherwise it goes straight to CONFIRM.
                if (isTierLevelOne == true && verifyTierLimit) {
                    transitionTo(VERIFY_TIER_LIMIT)
                } else {
                    transitionTo(CONFIRM)
                }
            }
            // CONFIRM is terminal: further `advance` calls neither change state nor notify.
            VERIFY_TIER_LIMIT -> transitionTo(CONFIRM)
            else -> {}
        }
    }

    open fun transitionTo(newState: ConfirmState) {
        currentState = newState
    }

    private fun notifyListener() {
        when (currentState) {
            CHECK_MIN_VALUE -> listener?.onRetry()
            VERIFY_TIER_LIMIT -> listener?.onCancel()
            CONFIRM -> listener?.onConfirm()
            else -> {}
        }
    }

}
