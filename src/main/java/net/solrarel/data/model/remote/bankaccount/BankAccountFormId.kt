/*
 * Nested objects of snake_case string constants; PersonalInformation holds seven: company name,
 * first and last name, address, city, postal code and country.
 */
package net.solrarel.data.model.remote.bankaccount

object BankAccountFormId {

    object PersonalInformation {
        const val company_name = "company_name"
        const val userFirstName = "user_first_name"
        const val userLastName = "user_last_name"
        const val userAddress = "user_address"
        const val userCity = "user_city"
        const val userPostalCode = "user_postal_code"
        const val userCountry = "user_country"
    }
}
