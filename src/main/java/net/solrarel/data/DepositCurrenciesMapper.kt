/*
 * Reaches two levels into the deposit response, through data, to return its depositCurrencies
 * list.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.deposit.response.DepositFiatCurrenciesWrapper

object DepositCurrenciesMapper : Function<DepositFiatCurrenciesWrapper, List<*>> {
    override fun apply(wrapper: DepositFiatCurrenciesWrapper): List<*> {
        return wrapper.data.depositCurrencies
    }
}
