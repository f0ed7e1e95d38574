/*
 * Turns required-info flags into an ordered list of beneficiary form fields, with one builder for
 * a person and one for a company. Each builder walks the flags in a fixed order and adds a field
 * only when its flag is set. It fills each field's text from the values map, keyed by the field's
 * id, and falls back to an empty string. The order of the add calls is the order the fields come
 * out in, so moving a block moves the field on screen. BeneficiarySelection calls these builders
 * and appends their result after the selector rows.
 */
package beneficiary

import app.files.ScreenContext
import net.solrarel.app.R
import net.solrarel.data.model.remote.travelrule.RequiredCompanyInfo
import net.solrarel.data.model.remote.travelrule.RequiredPersonInfo

/**
 * The constructor takes text before label, while subclasses such as BeneficiaryTextField take
 * label before text and swap them when calling up, so the argument order differs between the two
 * levels.
 */
sealed class BeneficiaryField(val id: String, val text: String, val label: String) : BeneficiaryBase() {
    /**
     * The field's label, under the name the form code reads.
     */
    val title: String
        get() = label

    /**
     * The field's current text, under the name the form screen reads.
     */
    val value: String
        get() = text

    companion object {
        /**
         * Company fields come out as name, country, optional state, address, then exchange name;
         * for example, only the country and address flags set, with isExchange false, gives two
         * fields.
         */
        fun buildCompanyFields(
            requiredCompanyInfo: RequiredCompanyInfo,
            resourceProvider: ScreenContext,
            isExchange: Boolean,
            values: Map<String, String>,
            showState: Boolean
        ): List<BeneficiaryField> {
            val fields = mutableListOf<BeneficiaryField>()
            if (requiredCompanyInfo.companyName) {
                fields.add(
                    BeneficiaryTextField(
                        "companyName",
                        resourceProvider.getString(R.string.beneficiary_information_company_name),
                        values.get("companyName") ?: ""
                    )
                )
            }
            // The state field is tied to country: it can only appear right after it, and only when
            // both the country flag and showState are set.
            if (requiredCompanyInfo.country) {
                fields.add(
                    BeneficiaryTypedItem(
                        "country",
                        BeneficiaryTypedItem.Type.COUNTRY,
                        resourceProvider.getString(R.string.beneficiary_information_country),
                        values.get("country") ?: ""
                    )
                )
                if (showState) {
                    fields.add(
                        BeneficiaryTypedItem(
                            "state",
                            BeneficiaryTypedItem.Type.STATE,
                            resourceProvider.getString(R.string.beneficiary_information_state),
                            values.get("state") ?: ""
                        )
                    )
                }
            }
            if (requiredCompanyInfo.address) {
                fields.add(
                    BeneficiaryTextField(
                        "address",
                        resourceProvider.getString(R.string.beneficiary_information_company_address),
                        values.get("address") ?: ""
                    )
                )
            }
            // Exchange name does not depend on any required-info flag; isExchange alone decides
            // it, and when present it is appended last.
            if (isExchange) {
                fields.add(
                    BeneficiaryTypedItem(
                        "exchangeName",
                        BeneficiaryTypedItem.Type.EXCHANGE,
                        resourceProvider.getString(R.string.beneficiary_information_exchange),
                        values.get("exchangeName") ?: ""
                    )
                )
            }
            // An info object with every flag false and isExchange false yields an empty list.
            return fields
        }

        /**
         * Person fields come out as first name, last name, country, optional state, street, zip,
         * city, date of birth, then exchange name; each id string doubles as the key looked up in
         * values, so renaming an id loses its prefilled text.
         */
        fun buildPersonFields(
            requiredPersonInfo: RequiredPersonInfo,
            resourceProvider: ScreenContext,
            isExchange: Boolean,
            values: Map<String, String>,
            showState: Boolean
        ): List<BeneficiaryField> {
            val fields = mutableListOf<BeneficiaryField>()
            // A key missing from values, or a map with none of these keys, leaves the field empty
            // rather than failing.
            if (requiredPersonInfo.firstName) {
                fields.add(
                    BeneficiaryTextField(
                        "firstName",
                        resourceProvider.getString(R.string.beneficiary_information_first_name),
                        values.get("firstName") ?: ""
                    )
                )
            }
            if (requiredPersonInfo.lastName) {
                fields.add(
                    BeneficiaryTextField(
                        "lastName",
                        resourceProvider.getString(R.string.beneficiary_information_last_name),
                        values.get("lastName") ?: ""
                    )
                )
            }
            if (requiredPersonInfo.country) {
                fields.add(
                    BeneficiaryTypedItem(
                        "country",
                        BeneficiaryTypedItem.Type.COUNTRY,
                        resourceProvider.getString(R.string.beneficiary_information_country),
                        values.get("country") ?: ""
                    )
                )
                if (showState) {
                    fields.add(
                        BeneficiaryTypedItem(
                            "state",
                            BeneficiaryTypedItem.Type.STATE,
                            resourceProvider.getString(R.string.beneficiary_information_state),
                            values.get("state") ?: ""
                        )
                    )
                }
            }
            if (requiredPersonInfo.streetAndHouseNumber) {
                fields.add(
                    BeneficiaryTextField(
                        "streetAndHouseNumber",
                        resourceProvider.getString(R.string.beneficiary_information_street),
                        values.get("streetAndHouseNumber") ?: ""
                    )
                )
            }
            if (requiredPersonInfo.zip) {
                fields.add(
                    BeneficiaryTextField(
                        "zip",
                        resourceProvider.getString(R.string.beneficiary_information_zip),
                        values.get("zip") ?: ""
                    )
                )
            }
            if (requiredPersonInfo.city) {
                fields.add(
                    BeneficiaryTextField(
                        "city",
                        resourceProvider.getString(R.string.beneficiary_information_city),
                        values.get("city") ?: ""
                    )
                )
            }
            // Date of birth is built as a BeneficiaryInfoItem rather than a BeneficiaryTextField,
            // unlike the name and address parts.
            if (requiredPersonInfo.dateOfBirth) {
                fields.add(
                    BeneficiaryInfoItem(
                        "dateOfBirth",
                        resourceProvider.getString(R.string.beneficiary_information_dob),
                        values.get("dateOfBirth") ?: ""
                    )
                )
            }
            // Same trailing exchange entry as in buildCompanyFields, with the same id and the same
            // values key.
            if (isExchange) {
                fields.add(
                    BeneficiaryTypedItem(
                        "exchangeName",
                        BeneficiaryTypedItem.Type.EXCHANGE,
                        resourceProvider.getString(R.string.beneficiary_information_exchange),
                        values.get("exchangeName") ?: ""
                    )
                )
            }
            return fields
        }
    }
}
