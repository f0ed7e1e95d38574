/*
 * Unwraps a BalanceHistoryWrapper to its BalanceHistory data, for use as an RxJava Function in a
 * map step.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.BalanceHistory
import net.solrarel.data.model.remote.BalanceHistoryWrapper

internal object BalanceHistoryMapper : Function<BalanceHistoryWrapper, BalanceHistory> {
    override fun apply(wrapper: BalanceHistoryWrapper): BalanceHistory = wrapper.data
}
