/*
 * Unwraps a BankAccountsWrapper to its data list, directly or as an RxJava map function whose
 * apply delegates to extractBankAccounts.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.bankaccount.BankAccountsWrapper

internal object BankAccountsDataMapper : Function<BankAccountsWrapper, List<*>> {

    fun extractBankAccounts(wrapper: BankAccountsWrapper) = wrapper.data

    override fun apply(wrapper: BankAccountsWrapper) = extractBankAccounts(wrapper)
}
