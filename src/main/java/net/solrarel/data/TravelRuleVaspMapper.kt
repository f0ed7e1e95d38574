/*
 * Returns the travel rule VASP list held in its wrapper's data field; the elements are untyped.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.travelrule.TravelRuleVaspWrapper

internal object TravelRuleVaspMapper : Function<TravelRuleVaspWrapper, List<*>> {
    override fun apply(wrapper: TravelRuleVaspWrapper): List<*> = wrapper.data
}
