/*
 * Unwraps an earn available balance response to its data field, typed as EarnAvailableBalance by
 * the Function signature.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.earn.EarnAvailableBalance
import net.solrarel.data.model.remote.earn.EarnAvailableBalanceWrapper

object EarnAvailableBalanceMapper : Function<EarnAvailableBalanceWrapper, EarnAvailableBalance> {
    override fun apply(wrapper: EarnAvailableBalanceWrapper) = wrapper.data
}
