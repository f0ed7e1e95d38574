/*
 * Unwraps a withdrawal crypto amount response into the WithdrawalCryptoAmount in its data field,
 * so an RxJava map step emits only the amount payload.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.withdrawal.response.WithdrawalCryptoAmount
import net.solrarel.data.model.remote.withdrawal.response.WithdrawalCryptoAmountWrapper

internal object WithdrawalCryptoAmountMapper : Function<WithdrawalCryptoAmountWrapper, WithdrawalCryptoAmount> {
    override fun apply(wrapper: WithdrawalCryptoAmountWrapper): WithdrawalCryptoAmount = wrapper.data
}
