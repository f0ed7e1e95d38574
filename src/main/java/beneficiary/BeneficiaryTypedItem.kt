/*
 * A BeneficiaryField tagged with a Type. Each Type constant carries a fixed string id.
 */
package beneficiary

class BeneficiaryTypedItem(
    id: String,
    val type: Type,
    label: String,
    text: String,
) : BeneficiaryField(
        id = id,
        text = text,
        label = label,
    ) {
    enum class Type(val id: String) {
        EXCHANGE("exchangeName"),
        COUNTRY("country"),
        STATE("state"),
    }
}
