/*
 * Lets callers begin a confirmation, choosing whether tier limits are checked.
 */
package net.solrarel.common.delegates

interface ConfirmStarter {
    fun start(verifyTierLimit: Boolean)

}
