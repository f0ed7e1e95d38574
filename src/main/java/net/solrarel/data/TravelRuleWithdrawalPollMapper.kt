/*
 * Pulls the TravelRuleWithdrawalPollResponse out of its response wrapper; as an RxJava Function it
 * can be passed straight to map, with apply delegating to extractPollResponse.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.travelrule.TravelRuleWithdrawalPollResponse
import net.solrarel.data.model.remote.travelrule.TravelRuleWithdrawalPollResponseWrapper

internal object TravelRuleWithdrawalPollMapper : Function<TravelRuleWithdrawalPollResponseWrapper, TravelRuleWithdrawalPollResponse> {

    fun extractPollResponse(wrapper: TravelRuleWithdrawalPollResponseWrapper) = wrapper.data

    override fun apply(wrapper: TravelRuleWithdrawalPollResponseWrapper) = extractPollResponse(wrapper)
}
