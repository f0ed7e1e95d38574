/*
 * Turns a BankAccountFormWrapper response into the BankAccountForm it carries, as an RxJava
 * Function applied to each emitted item.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.bankaccount.BankAccountForm
import net.solrarel.data.model.remote.bankaccount.BankAccountFormWrapper

internal object BankAccountFormMapper : Function<BankAccountFormWrapper, BankAccountForm> {
    override fun apply(wrapper: BankAccountFormWrapper): BankAccountForm = wrapper.data
}
