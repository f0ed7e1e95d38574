/*
 * Pulls the banner list out of its wrapper's data field for an RxJava map step.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.BannersWrapper

object BannersMapper: Function<BannersWrapper, List<*>> {
    override fun apply(wrapper: BannersWrapper): List<*> {
        return wrapper.data
    }
}
