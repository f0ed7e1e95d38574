/*
 * Screen phase; NormeTecState starts in InitState, which its isInit checks.
 */
package net.solrarel.common.portfolio.normetec

sealed class NormeTecScreenState {
    data object InitState : NormeTecScreenState()
    data object ContentState : NormeTecScreenState()
    data object EmptyState : NormeTecScreenState()
}
