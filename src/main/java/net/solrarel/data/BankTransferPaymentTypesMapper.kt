/*
 * Unwraps bank transfer payment types from their response wrapper; as an RxJava Function it runs
 * once for each emitted wrapper and returns that wrapper's data field.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.withdrawfiat.BankTransferPaymentTypes
import net.solrarel.data.model.remote.withdrawfiat.BankTransferPaymentTypesWrapper

internal object BankTransferPaymentTypesMapper : Function<BankTransferPaymentTypesWrapper, BankTransferPaymentTypes> {
    override fun apply(wrapper: BankTransferPaymentTypesWrapper): BankTransferPaymentTypes = wrapper.data
}
