/*
 * Unwraps a UserComplianceCountryWrapper into the untyped list of compliance countries held in its
 * data field.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.UserComplianceCountryWrapper

internal object UserComplianceCountriesMapper : Function<UserComplianceCountryWrapper, List<*>> {
    override fun apply(wrapper: UserComplianceCountryWrapper): List<*> = wrapper.data
}
