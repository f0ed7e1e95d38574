/*
 * Names the three display modes a search screen can show.
 */
package net.solrarel.common.genericsearch

sealed class ScreenState {
    object ResultsState : ScreenState()

    object EmptyState : ScreenState()

    object IdleState : ScreenState()
}
