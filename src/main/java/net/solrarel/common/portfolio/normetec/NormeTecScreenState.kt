package net.solrarel.common.portfolio.normetec

/**
 * Sealed, so a when over these three objects needs no else branch.
 */
sealed class NormeTecScreenState {
    data object Init : NormeTecScreenState()
    data object Content : NormeTecScreenState()
    data object Empty : NormeTecScreenState()
}
