package net.solrarel.common.earn

import net.solrarel.common.earn.details.EarnDetailsPayload

/**
 * Asks the screen to open the details of one earn option.
 */
internal data class EarnDetailsOpenedEvent(val payload: EarnDetailsPayload) : EarnItemBase()
