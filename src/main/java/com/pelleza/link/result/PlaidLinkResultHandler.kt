package com.pelleza.link.result

import android.content.Intent
import com.pelleza.link.internal.exceptions.PlaidLinkInvalidResultCodeException

/**
 * Class that encapsulates the Plaid Link activity result handling behavior. A flexible way to set up your listeners
 * for when they take place inside activity lifecycle methods.
 */
public open class PlaidLinkResultHandler(
    val onSuccess: (LinkSuccess) -> Unit = {},
    val onExit: (LinkExit) -> Unit = {}
) {

    /**
     * Checks for a Plaid Link activity result and forwards to the appropriate handling function.
     * If the activity result came from Plaid Link SDK, this preprocesses it and return true.
     *  If the result did not come from the Plaid Link SDK it returns false.
     */
    public fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // 3364 is the request code Plaid Link is started with
        if (requestCode == 3364 && data != null) {
            // Any code other than 100, 102 or 0 throws rather than returning false.
            when (resultCode) {
                // If the "link_result" extra is missing, the cast to a non-null type throws.
                100 -> onSuccess(
                    data.getParcelableExtra("link_result") as LinkSuccess
                )
                102 -> onExit(
                    data.getParcelableExtra("link_result") as LinkExit
                )
                // cancelled: no result was delivered
                0 -> onExit(
                    LinkExit(
                        error = null,
                        metadata = LinkExitMetadata()
                    )
                )
                else -> throw PlaidLinkInvalidResultCodeException(resultCode)
            }
            return true
        }
        // Returns false for other request codes and also when data is null, so a cancel with no
        // data never reaches the 0 branch.
        return false
    }
}
