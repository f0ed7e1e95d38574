/*
 * Event asking to show country selection, with the choices and the current pick, which may be
 * null.
 */
package net.solrarel.app.withdrawal.bankaccount.addbankaccount

import net.solrarel.app.withdrawal.bankaccount.addbankaccount.BankCountryItem

data class ShowCountriesSelectionEvent(
    val countries: List<BankCountryItem>,
    val selectedCountry: BankCountryItem?,
) : AddBankAccountEvent()
