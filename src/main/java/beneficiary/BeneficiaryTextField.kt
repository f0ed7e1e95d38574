/*
 * A plain text field that takes label before text, then swaps them for the base.
 */
package beneficiary

class BeneficiaryTextField(id: String, label: String, text: String) : BeneficiaryField(id, text, label)
