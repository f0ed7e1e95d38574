/*
 * Single-method callback that hands an AuthorizationRequest to its handler.
 */
package net.solrarel.app.withdrawal.confirmsca;

import net.solrarel.data.model.remote.authorizationrequests.response.AuthorizationRequest;

public interface AuthorizationRequestCallback {
    void handleAuthorizationRequest(AuthorizationRequest authorizationRequest);
}
