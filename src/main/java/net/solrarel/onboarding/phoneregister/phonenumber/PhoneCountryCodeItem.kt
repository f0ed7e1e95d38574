package net.solrarel.onboarding.phoneregister.phonenumber

import net.solrarel.app.search.SearchItem
import net.solrarel.data.model.remote.PhoneCountryCode

/**
 * A phone country code in the generic search list; countryCode is the code with its plus sign,
 * e.g. "+44", the value the phone number screen stores when it is picked.
 */
data class PhoneCountryCodeItem(
    val countryCode: String,
    private val country: String,
) : SearchItem() {

    override fun getId(): String = countryCode

    override fun isSelected(): Boolean = false

    override fun getTitle(): String = "$country $countryCode"

    companion object {
        fun fromCode(code: PhoneCountryCode): PhoneCountryCodeItem = PhoneCountryCodeItem(code.phoneCode, code.country)
    }
}
