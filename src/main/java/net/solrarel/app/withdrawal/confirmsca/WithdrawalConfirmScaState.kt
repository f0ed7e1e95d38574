/*
 * Holds the withdrawal confirmation step's data as one immutable value; the amount is kept both as
 * a BigDecimal and as display text, and authorizationRequest may be null.
 */
package net.solrarel.app.withdrawal.confirmsca

import java.math.BigDecimal
import net.solrarel.data.model.remote.authorizationrequests.response.AuthorizationRequest
import net.solrarel.data.model.remote.authorizationrequests.response.BankAccountInfo

data class WithdrawalConfirmScaState(
    val authorizationId: String,
    val bankInfo: List<BankAccountInfo>,
    val amount: BigDecimal,
    val amountFormatted: String,
    val authorizationRequest: AuthorizationRequest?,
    val accessToken: String,
    val username: String
)
