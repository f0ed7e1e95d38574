/*
 * Lists earn history entry types. UNKNOWN is what EarnHistory.type returns when the parsed type is
 * null.
 */
package net.solrarel.data.model.remote.earn

enum class EarnHistoryType {
    STAKE,
    UNSTAKE,
    REWARD_RECEIVED,
    OPT_IN,
    OPT_OUT,
    SUBSCRIBE,
    UNSUBSCRIBE,
    UNKNOWN
}
