/*
 * Unwraps an EntityAffiliationWrapper into its EntityAffiliation data, so an RxJava map step can
 * emit only the payload.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.EntityAffiliation
import net.solrarel.data.model.remote.EntityAffiliationWrapper

internal object EntityAffiliationMapper : Function<EntityAffiliationWrapper, EntityAffiliation> {
    override fun apply(wrapper: EntityAffiliationWrapper): EntityAffiliation = wrapper.data
}
