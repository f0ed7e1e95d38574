/*
 * Returns the earn history wrapper's data field as an untyped list.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.earn.EarnHistoryWrapper

object EarnHistoryMapper : Function<EarnHistoryWrapper, List<*>> {
    override fun apply(wrapper: EarnHistoryWrapper) = wrapper.data
}
