/*
 * Unlike the untyped list mappers, this one declares its result as List<TravelRuleAddressBook>, so
 * an RxJava chain keeps the element type after unwrapping the address book response.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.travelrule.TravelRuleAddressBook
import net.solrarel.data.model.remote.travelrule.TravelRuleAddressBookWrapper

object TravelRuleAddressBookMapper :
    Function<TravelRuleAddressBookWrapper, List<TravelRuleAddressBook>> {
    /**
     * Returns the wrapper's data unchanged.
     */
    override fun apply(wrapper: TravelRuleAddressBookWrapper) =
        wrapper.data
}
