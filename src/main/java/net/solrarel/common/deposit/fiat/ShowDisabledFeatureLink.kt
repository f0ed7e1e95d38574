package net.solrarel.common.deposit.fiat

/**
 * A FiatDepositAction whose title and url have no defaults, so both must be given.
 */
data class ShowDisabledFeatureLink(
    val title: String,
    val url: String,
) : FiatDepositAction() {
    /** The link to open. */
    val link: String
        get() = url
}
