/*
 * Gson model that sorts form fields into three lists (bank account, bank and personal
 * information), each keeping the order of its JSON array.
 */
package net.solrarel.data.model.remote.bankaccount

import com.google.gson.annotations.SerializedName

data class BankAccountFormFields(
    @SerializedName("bankAccountInformationFields") val bankAccountInformationFields: List<BankAccountFormField>,
    @SerializedName("bankInformationFields") val bankInformationFields: List<BankAccountFormField>,
    @SerializedName("personalInformationFields") val personalInformationFields: List<BankAccountFormField>,
)
