/*
 * A BeneficiaryField that passes id, label and text through unchanged.
 */
package beneficiary

class BeneficiaryInfoItem(
    id: String,
    label: String,
    text: String,
) : BeneficiaryField(
        id = id,
        text = text,
        label = label,
    )
