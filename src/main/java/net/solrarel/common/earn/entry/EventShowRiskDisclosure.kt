/*
 * Carries a risk disclosure's title, description and optional linked text as an event.
 */
package net.solrarel.common.earn.entry

import android.text.SpannableString

data class EventShowRiskDisclosure(
    val title: String,
    val description: String,
    val textWithLink: SpannableString?,
) : EarnEntryDefaults()
