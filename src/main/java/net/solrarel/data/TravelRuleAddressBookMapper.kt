package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.travelrule.TravelRuleAddressBookWrapper

object TravelRuleAddressBookMapper :
    Function<TravelRuleAddressBookWrapper, List<*>> {
    /**
     * Returns the wrapper's data as List<*>; callers cast the elements themselves.
     */
    override fun apply(it: TravelRuleAddressBookWrapper) =
        it.data
}
