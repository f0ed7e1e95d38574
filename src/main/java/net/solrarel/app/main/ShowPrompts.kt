/*
 * MainAction holding one Boolean switch per prompt, plus the data some prompts use.
 * appVersionInfo, newAssets and legalAcceptance may be null, while proToSimplePromoEndDate is a
 * plain, non-null String.
 */
package net.solrarel.app.main

import net.solrarel.data.model.remote.AppVersionInfo
import net.solrarel.data.model.remote.LegalAcceptance
import net.solrarel.data.model.remote.NewAssets

data class ShowPrompts(
    val showNotificationSetup: Boolean,
    val showMandatoryUpdate: Boolean,
    val dismissMandatoryUpdate: Boolean,
    val appVersionInfo: AppVersionInfo?,
    val showPrivacy: Boolean,
    val showWhatsNew: Boolean,
    val showNewAssets: Boolean,
    val newAssets: NewAssets?,
    val showLegalAcceptance: Boolean,
    val legalAcceptance: LegalAcceptance?,
    val showSimpleAppPromo: Boolean,
    val showRateAppDialog: Boolean,
    val showProToSimplePromo: Boolean,
    val proToSimplePromoEndDate: String
) : MainAction()
