/*
 * Returns the transfer type wrapper's data field as an untyped list.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.TransferTypeWrapper

object TransferTypeMapper : Function<TransferTypeWrapper, List<*>> {
    override fun apply(wrapper: TransferTypeWrapper) = wrapper.data
}
