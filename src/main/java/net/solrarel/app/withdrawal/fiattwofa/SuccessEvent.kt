/*
 * Event carrying the authorization request returned after successful two-factor authorization.
 */
package net.solrarel.app.withdrawal.fiattwofa

import net.solrarel.data.model.remote.authorizationrequests.response.AuthorizationRequest

data class SuccessEvent(val authorizationRequest: AuthorizationRequest) : Withdrawal2FaEvent()
