/*
 * Does the same unwrapping as BalancesDataMapper: it reads the data field of a BalancesWrapper and
 * returns it.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.BalancesData
import net.solrarel.data.model.remote.BalancesWrapper

internal object BalancesDataUnwrapper : Function<BalancesWrapper, BalancesData> {
    override fun apply(wrapper: BalancesWrapper): BalancesData = wrapper.data
}
