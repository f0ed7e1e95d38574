/*
 * Pulls the TravelRuleWithdrawalResponse out of its response wrapper; as an RxJava Function it can
 * be passed straight to map, with apply delegating to extractWithdrawalResponse.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.travelrule.TravelRuleWithdrawalResponse
import net.solrarel.data.model.remote.travelrule.TravelRuleWithdrawalResponseWrapper

internal object TravelRuleWithdrawalMapper : Function<TravelRuleWithdrawalResponseWrapper, TravelRuleWithdrawalResponse> {

    fun extractWithdrawalResponse(wrapper: TravelRuleWithdrawalResponseWrapper) = wrapper.data

    override fun apply(wrapper: TravelRuleWithdrawalResponseWrapper) = extractWithdrawalResponse(wrapper)
}
