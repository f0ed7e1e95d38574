/*
 * Builds the two alerts the beneficiary form can show as its banner. Each alert is filled from
 * string resources through the given ScreenContext. WhitelistAddress also carries an action title
 * and a URL built from the withdraw whitelist path. ThirdPartyWalletError carries only a title and
 * a message.
 */
package net.solrarel.common.withdraw.beneficiary

import app.links.AppLinks
import net.solrarel.app.R
import app.files.ScreenContext

sealed class BeneficiaryAlert {
    data class WhitelistAddress(
        val title: String,
        val message: String,
        val ctaTitle: String,
        val ctaUrl: String,
    ) : BeneficiaryAlert() {
        companion object {
            /**
             * Resolves the title, message and action label in that order, matching the order of
             * the constructor parameters.
             */
            fun create(resourceProvider: ScreenContext) = WhitelistAddress(
                resourceProvider.getString(R.string.beneficiary_information_whitelisting_title),
                resourceProvider.getString(R.string.beneficiary_information_whitelisting_message),
                resourceProvider.getString(R.string.beneficiary_information_whitelisting_action),
                AppLinks.buildApiUrl("/account/withdraw/whitelist/"),
            )
        }
    }

    data class ThirdPartyWalletError(val title: String, val message: String) : BeneficiaryAlert() {
        companion object {
            fun create(resourceProvider: ScreenContext) = ThirdPartyWalletError(
                resourceProvider.getString(
                    R.string.beneficiary_information_third_party_error_title,
                ),
                resourceProvider.getString(R.string.beneficiary_information_third_party_error),
            )
        }
    }
}
