/*
 * Lists earn history statuses. UNKNOWN is what EarnHistory.status returns when the parsed status
 * is null.
 */
package net.solrarel.data.model.remote.earn

enum class EarnHistoryStatus {
    PENDING,
    COMPLETED,
    CANCELED,
    FAILED,
    UNKNOWN
}
