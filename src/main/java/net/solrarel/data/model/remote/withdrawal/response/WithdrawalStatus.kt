/*
 * Pairs three withdrawal states with their lowercase string values.
 */
package net.solrarel.data.model.remote.withdrawal.response

enum class WithdrawalStatus(val status: String) {
    FINISHED("finished"),
    CANCELED("canceled"),
    FAILED("failed")
}
