package net.solrarel.app.withdrawal.bankaccount.addbankaccount

import bankcountry.BankCountryItem

/**
 * Passes the country list and the current choice, which may be null.
 */
data class ShowCountriesSelectionEvent(
    val countries: List<BankCountryItem>,
    val selectedCountry: BankCountryItem?,
) : AddBankAccountEvent()
