/*
 * Confirmation-step event that carries an authorization request with a title, subtitle,
 * MessageType and icon; @DrawableRes lets lint check that icon is a drawable resource id.
 */
package net.solrarel.app.withdrawal.confirmsca

import androidx.annotation.DrawableRes
import net.solrarel.app.widgets.MessageType
import net.solrarel.data.model.remote.authorizationrequests.response.AuthorizationRequest

data class WithdrawalScaResponse(
    val authorizationRequest: AuthorizationRequest,
    val title: String,
    val subtitle: String,
    val type: MessageType,
    @DrawableRes val icon: Int
) : WithdrawalConfirmScaEvent()
