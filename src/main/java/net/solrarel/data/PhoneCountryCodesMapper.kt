/*
 * Returns the phone country code list from its wrapper's data field; the elements are untyped.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.PhoneCountryCodesWrapper

internal object PhoneCountryCodesMapper : Function<PhoneCountryCodesWrapper, List<*>> {
    override fun apply(wrapper: PhoneCountryCodesWrapper): List<*> = wrapper.data
}
