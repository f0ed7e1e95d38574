/*
 * Lists the three verification states a user's information can have.
 */
package net.solrarel.data.model.remote

enum class UserInfoVerificationStatus {
    VERIFIED,
    PENDING,
    UNVERIFIED,
}
