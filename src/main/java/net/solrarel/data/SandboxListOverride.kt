/*
 * Sits in a list stream and, based on the environment and the public tickers cache in the shared
 * PortfolioDetailsState, either passes the incoming list through or substitutes the cached one.
 */
package net.solrarel.data

import app.user.ServerEnvironment as Environment
import io.reactivex.rxjava3.functions.Function

class SandboxListOverride(private val portfolioDetailsState: PortfolioDetailsState) :
    Function<List<Any>, List<Any>> {

    override fun apply(it: List<Any>) = applySandboxOverride(it)

    // In the sandbox environment the cached public tickers replace the received list
    private fun applySandboxOverride(it: List<Any>): List<Any> {
        return if (portfolioDetailsState.environmentProvider.getEnvironment() == Environment.SANDBOX &&
            portfolioDetailsState.tickersPublicCache.isCached()
        ) {
            // isCached was checked just before this call, so get() is expected to hold a list; the
            // !! throws if it does not.
            portfolioDetailsState.tickersPublicCache.get()!!
        } else {
            it
        }
    }
}
