/*
 * Event carrying the fetched authorization request, posted once withdrawal details load.
 */
package net.solrarel.app.withdrawal.confirmsca

import net.solrarel.data.model.remote.authorizationrequests.response.AuthorizationRequest

data class InitCountdownEvent(
    val authorizationRequest: AuthorizationRequest
) : WithdrawalConfirmScaEvent()
