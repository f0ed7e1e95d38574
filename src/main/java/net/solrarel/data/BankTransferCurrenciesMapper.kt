/*
 * Unwraps bank transfer currency data from its response wrapper; as an RxJava Function it runs
 * once for each emitted wrapper and returns its data field.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.withdrawfiat.BankTransferCurrencies
import net.solrarel.data.model.remote.withdrawfiat.BankTransferCurrenciesWrapper

internal object BankTransferCurrenciesMapper : Function<BankTransferCurrenciesWrapper, BankTransferCurrencies> {
    override fun apply(wrapper: BankTransferCurrenciesWrapper): BankTransferCurrencies = wrapper.data
}
