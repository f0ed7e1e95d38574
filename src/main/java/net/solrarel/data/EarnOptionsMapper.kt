/*
 * Maps an earn options wrapper to the EarnOptions in its data field, for an RxJava map step.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.earn.EarnOptions
import net.solrarel.data.model.remote.earn.EarnOptionsWrapper

object EarnOptionsMapper : Function<EarnOptionsWrapper, EarnOptions> {
    override fun apply(wrapper: EarnOptionsWrapper) = wrapper.data
}
