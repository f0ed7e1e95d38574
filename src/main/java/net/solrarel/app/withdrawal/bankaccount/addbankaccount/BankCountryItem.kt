package net.solrarel.app.withdrawal.bankaccount.addbankaccount

import net.solrarel.app.search.SearchItem
import net.solrarel.data.model.remote.UserCountry

/**
 * A bank country in the country search of the add-bank-account and beneficiary screens.
 */
data class BankCountryItem(val userCountry: UserCountry) : SearchItem() {
    override fun getId(): String = userCountry.isoCode

    override fun getName(): String = userCountry.country

    override fun getCode(): String = userCountry.isoCode
}
