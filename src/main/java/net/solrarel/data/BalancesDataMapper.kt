/*
 * Returns the BalancesData held in a BalancesWrapper, so an RxJava map step can drop the wrapper.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.BalancesData
import net.solrarel.data.model.remote.BalancesWrapper

internal object BalancesDataMapper : Function<BalancesWrapper, BalancesData> {
    override fun apply(wrapper: BalancesWrapper): BalancesData = wrapper.data
}
