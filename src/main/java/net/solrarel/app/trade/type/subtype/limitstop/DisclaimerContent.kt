package net.solrarel.app.trade.type.subtype.limitstop

/**
 * What the auto-staking disclaimer shows: title is the code of the currency that earns staking
 * rewards (it goes into the disclaimer's title), body the reward rate for its description, if known.
 */
data class DisclaimerContent(
    val title: String,
    val body: String? = null,
)
