/*
 * Maps server form fields through BankAccountFormFieldItem.mapFrom, using a Gson-built profile
 * (country "de", city "Berlin") and a list of two countries. Personal-information forms prefill
 * values from the profile. The bank-account form drops the bank country field and leaves values
 * empty.
 */
package net.solrarel.commondomain.model

import com.google.gson.Gson
import net.solrarel.data.model.remote.UserCountry
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.model.remote.bankaccount.BankAccountFormField
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** How the add-bank-account form's fields are built from the server form and the user's profile. */
class BankAccountFormFieldItemTest {

    private val user = Gson().fromJson("""{"country":"de","city":"Berlin"}""", UserInfo::class.java)
    private val countries = listOf(UserCountry("AT", "Austria"), UserCountry("DE", "Germany"))

    /**
     * BankAccountFormField takes apiId first and id second; apiId defaults to id.
     */
    private fun field(id: String, apiId: String = id, infoMessage: String = "") =
        BankAccountFormField(apiId, id, infoMessage, "Label", readonly = false, required = true)

    /**
     * mapFrom's result is cast to a nullable item, since a dropped field maps to null.
     */
    private fun item(field: BankAccountFormField, type: BankAccountFormType) =
        BankAccountFormFieldItem.mapFrom(field, user, countries, type = type) as BankAccountFormFieldItem?

    @Test
    fun personalCountryIsPrefilledWithCodeAsValueAndNameAsText() {
        val country = item(field("user_country"), BankAccountFormType.PERSONAL_INFORMATION)!!
        // The profile's "de" is matched to the "DE" entry, and that country's name becomes the
        // text.
        assertEquals("DE", country.value)
        assertEquals("Germany", country.text)
    }

    @Test
    fun otherPersonalFieldsShowTheProfileValue() {
        val city = item(field("user_city", apiId = "city"), BankAccountFormType.PERSONAL_INFORMATION)!!
        // The item's id is the apiId, "city", not "user_city".
        assertEquals(listOf("city", "Berlin", "Berlin"), listOf(city.id, city.value, city.text))
    }

    @Test
    fun bankAccountFormDropsTheBankCountryAndPrefillsNothing() {
        assertNull(item(field("bank_country"), BankAccountFormType.BANK_ACCOUNT))
        val iban = item(field("iban", infoMessage = "Your IBAN"), BankAccountFormType.BANK_ACCOUNT)!!
        assertEquals(listOf(null, null, "Your IBAN"), listOf(iban.value, iban.text, iban.message))
        // An empty info message gives a null message.
        assertNull(item(field("bic"), BankAccountFormType.BANK_ACCOUNT)!!.message)
    }
}
