/*
 * Turns a company's bank details into a flat list of BankAccountInfoItem rows for display.
 * BankAccountParams carries the two bank field lists, optional company data and the title strings,
 * and buildBankAccountInfo walks them in a fixed order: preferred fields, more fields, then owner,
 * street, city and country. Company rows whose source value is missing are added as null and
 * removed by a final filterNotNull. The injected mobile services detector is consulted only to
 * choose the country row's title.
 */
package net.solrarel.commondomain.usecase

import app.error.ActionUseCase

import net.solrarel.commondomain.model.BankAccountInfoItem
import net.solrarel.data.model.remote.deposit.response.CompanyInformation
import net.solrarel.data.model.remote.deposit.response.MoreBankFields
import net.solrarel.data.model.remote.deposit.response.PreferredBankFields
import net.solrarel.data.useCase.domain.MobileServicesUseCase
import net.solrarel.data.useCase.domain.PushProviderOption

class BankAccountInfoUseCase(
    private val getDeviceServicePlatform: MobileServicesUseCase
) : ActionUseCase<BankAccountInfoUseCase.BankAccountParams, List<BankAccountInfoItem>>() {

    /**
     * Title texts supplied by the caller; they are used only as titles of company rows, never as
     * row data, and bankCountry and bankCountryHuawei are alternatives chosen per platform.
     */
    data class BankStringsParam(
        val owner: String,
        val bankStreetAddress: String,
        val bankCity: String,
        val bankCountry: String,
        val bankCountryHuawei: String,
    )

    data class BankAccountParams(
        val strings: BankStringsParam,
        val preferredBankFields: List<PreferredBankFields>?,
        val moreBankFields: List<MoreBankFields>?,
        val companyInformation: CompanyInformation?
    )

    override fun execute(params: BankAccountParams): List<BankAccountInfoItem> = buildBankAccountInfo(params)

    /**
     * When both lists and companyInformation are null the result is an empty list; otherwise rows
     * appear in input order within each list.
     */
    fun buildBankAccountInfo(params: BankAccountParams): List<BankAccountInfoItem> {
        return buildList {
            // Ids iban, bic, account_number and sort_code get a fixed dataAccessId; any other id,
            // for example "swift", gets null but its row is still added.
            params.preferredBankFields?.forEach {
                add(
                    BankAccountInfoItem(
                        title = it.label,
                        data = it.value,
                        dataAccessId = when (it.id) {
                            "iban" -> "company_bank_account_number_value_label"
                            "bic" -> "company_bic_value_label"
                            "account_number" -> "company_account_number_value_label"
                            "sort_code" -> "company_sort_code_value_label"
                            else -> null
                        },
                        isPreferred = true
                    )
                )
            }

            // Only bic and iban are mapped here, so an account_number in this list gets a null
            // dataAccessId, and rows from both lists are kept even when they repeat an id.
            params.moreBankFields?.forEach {
                add(
                    BankAccountInfoItem(
                        title = it.label,
                        data = it.value,
                        dataAccessId = when (it.id) {
                            "bic" -> "company_bic_value_label"
                            "iban" -> "company_bank_account_number_value_label"
                            else -> null
                        },
                        isPreferred = true
                    )
                )
            }

            // Owner example: name1 "Acme" with name2 null gives "Acme"; with name2 "Ltd" it gives
            // "Acme, Ltd"; both null join to "", which takeIf turns into null, so no owner row is
            // produced.
            params.companyInformation?.let { company ->
                val ownerValue = listOfNotNull(company.name1, company.name2)
                    .joinToString(", ")
                    .takeIf { it.isNotEmpty() }
                // add accepts null because buildList infers a nullable element type here; those
                // nulls are dropped by filterNotNull after the list is built.
                add(
                    ownerValue?.let {
                        BankAccountInfoItem(
                            title = params.strings.owner,
                            data = it,
                            dataAccessId = "company_account_owner_value_label",
                            isPreferred = false
                        )
                    }
                )

                add(
                    company.street?.let {
                        BankAccountInfoItem(
                            title = params.strings.bankStreetAddress,
                            data = it,
                            dataAccessId = "company_street_address_value_label",
                            isPreferred = false
                        )
                    }
                )
                add(
                    company.cityAndPostalCode?.let {
                        BankAccountInfoItem(
                            title = params.strings.bankCity,
                            data = it,
                            dataAccessId = "company_city_value_label",
                            isPreferred = false
                        )

                    }
                )
                // Platform detection runs only when a country is present, once per build.
                add(
                    company.country?.let {
                        // The country label depends on the device's mobile services platform.
                        val countryName = when (getDeviceServicePlatform.detectMobileServices(Unit)) {
                            PushProviderOption.HUAWEI -> {
                                params.strings.bankCountryHuawei
                            }

                            PushProviderOption.GOOGLE -> {
                                params.strings.bankCountry
                            }

                            else -> ""
                        }

                        // On a platform that is neither HUAWEI nor GOOGLE the country row is still
                        // added, with an empty title.
                        BankAccountInfoItem(
                            title = countryName,
                            data = it,
                            dataAccessId = "company_country_value_label",
                            isPreferred = false
                        )
                    }
                )
            }
        }.filterNotNull()
    }
}
