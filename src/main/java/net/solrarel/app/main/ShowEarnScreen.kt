package net.solrarel.app.main

import net.solrarel.common.earn.EarnScreenPayload

/**
 * Opens the earn screen with the payload unchanged.
 */
data class ShowEarnScreen(
    val payload: EarnScreenPayload
) : MainAction()
