/*
 * Names the two actions, ADD and REMOVE, on an earn entry.
 */
package net.solrarel.commondomain.model

enum class EarnEntryAction {
    ADD,
    REMOVE,
}
