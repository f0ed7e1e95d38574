/*
 * Extracts the accounts list from an accounts response wrapper, for use as an RxJava map function.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.account.response.AccountsWrapper

object AccountsMapper : Function<AccountsWrapper, List<*>> {
    override fun apply(wrapper: AccountsWrapper): List<*> {
        return wrapper.accounts
    }
}
