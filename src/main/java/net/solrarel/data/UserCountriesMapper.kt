/*
 * Returns the wrapper's countries field, not a data field, as an untyped list of user countries.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.UserCountriesWrapper

internal object UserCountriesMapper : Function<UserCountriesWrapper, List<*>> {
    override fun apply(wrapper: UserCountriesWrapper): List<*> = wrapper.countries
}
