/*
 * Callback with two outcomes: an AuthorizationRequest is received, or the flow is cancelled.
 */
package net.solrarel.app.withdrawal.fiattwofa;

import net.solrarel.data.model.remote.authorizationrequests.response.AuthorizationRequest;

public interface FiatTwoFaListener {

    public void onAuthorizationRequest(AuthorizationRequest authorizationRequest);

    public void onCancel();
}
