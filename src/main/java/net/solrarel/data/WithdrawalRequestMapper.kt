/*
 * Unwraps a WithdrawalRequestWrapper into the WithdrawalRequest held in its data field, for use as
 * an RxJava map function.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.WithdrawalRequest
import net.solrarel.data.model.remote.WithdrawalRequestWrapper

internal object WithdrawalRequestMapper : Function<WithdrawalRequestWrapper, WithdrawalRequest> {
    override fun apply(wrapper: WithdrawalRequestWrapper): WithdrawalRequest = wrapper.data
}
