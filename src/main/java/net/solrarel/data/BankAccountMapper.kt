/*
 * Maps a bank account response wrapper to the BankAccount held in its data field, as an RxJava
 * Function.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.bankaccount.BankAccount
import net.solrarel.data.model.remote.bankaccount.BankAccountWrapper

object BankAccountMapper : Function<BankAccountWrapper, BankAccount> {
    override fun apply(wrapper: BankAccountWrapper): BankAccount {
        return wrapper.data
    }
}
