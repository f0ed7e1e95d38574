/*
 * Builds the fiat deposit's bank detail list with BankAccountInfoUseCase. Its platform check goes
 * through a MobileServicesUseCase over fake debug device settings. The expected order is preferred
 * bank fields, then more bank fields, then owner, street, city and country from the company
 * information. Bank rows carry true and company rows false, and only IBAN, BIC and the company
 * rows have a label key. Missing company parts produce no row, and the country row's title depends
 * on the platform.
 */
package net.solrarel.commondomain.usecase

import android.app.Application
import app.providers.DebugDeviceSettingsProvider
import net.solrarel.commondomain.model.BankAccountInfoItem
import net.solrarel.data.model.remote.deposit.response.CompanyInformation
import net.solrarel.data.model.remote.deposit.response.MoreBankFields
import net.solrarel.data.model.remote.deposit.response.PreferredBankFields
import net.solrarel.data.useCase.domain.MobileServicesUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The bank details a fiat deposit shows: bank fields first, then the account owner and bank address. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BankAccountInfoUseCaseTest {

    /**
     * Fake debug settings with platform override enabled; each test picks the platform with the
     * two flags.
     */
    private class Platform(google: Boolean, huawei: Boolean) : DebugDeviceSettingsProvider {
        override var isDebugSafetyCompromised = false
        override var isDebugGoogleOverride = google
        override var isDebugHuaweiOverride = huawei
        override var isDebugPlatformOverrideEnabled = true
    }

    /**
     * Titles in order: owner, street, city, country, and the country title used on HMS.
     */
    private val strings = BankAccountInfoUseCase.BankStringsParam("Owner", "Street", "City", "Country", "Country (HMS)")

    private fun info(platform: Platform, company: CompanyInformation?) =
        BankAccountInfoUseCase(MobileServicesUseCase(RuntimeEnvironment.getApplication(), platform)).execute(
            BankAccountInfoUseCase.BankAccountParams(
                strings,
                listOf(PreferredBankFields("iban", "IBAN", "DE89"), PreferredBankFields("ref", "Reference", "R1")),
                listOf(MoreBankFields("bic", "BIC", "BANKDEFF"), MoreBankFields("sort_code", "Sort code", "12")),
                company,
            )
        )

    @Test
    fun bankFieldsComeFirstThenOwnerAndAddress() {
        // Judging by the expected rows, the arguments are city, country, two owner parts and
        // street.
        val company = CompanyInformation("10115 Berlin", "Germany", "Example", "Exchange Ltd", "Main St 1")
        // The owner row joins the two name parts with ", ".
        assertEquals(
            listOf(
                BankAccountInfoItem("IBAN", "DE89", "company_bank_account_number_value_label", true),
                BankAccountInfoItem("Reference", "R1", null, true),
                BankAccountInfoItem("BIC", "BANKDEFF", "company_bic_value_label", true),
                BankAccountInfoItem("Sort code", "12", null, true),
                BankAccountInfoItem("Owner", "Example, Exchange Ltd", "company_account_owner_value_label", false),
                BankAccountInfoItem("Street", "Main St 1", "company_street_address_value_label", false),
                BankAccountInfoItem("City", "10115 Berlin", "company_city_value_label", false),
                BankAccountInfoItem("Country", "Germany", "company_country_value_label", false),
            ),
            info(Platform(google = true, huawei = false), company),
        )
    }

    @Test
    fun missingCompanyPartsAreLeftOutAndTheCountryLabelFollowsThePlatform() {
        val company = CompanyInformation(null, "Germany", null, null, null)
        // drop(4) skips the four bank rows, leaving only the country row, titled for HMS.
        assertEquals(
            BankAccountInfoItem("Country (HMS)", "Germany", "company_country_value_label", false),
            info(Platform(google = false, huawei = true), company).drop(4).single(),
        )
        // With neither platform flagged, the country row gets an empty title.
        assertEquals("", info(Platform(google = false, huawei = false), company).last().title)
    }
}
