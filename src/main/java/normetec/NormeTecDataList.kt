/*
 * Holds the selected count and its formatted total, and enables converting only when the count is
 * above zero.
 */
package normetec

data class NormeTecDataList(
    val selectedItems: Int,
    val sumOfSelectedItems: String,
) {
    val hasSelectedItems: Boolean
        get() = selectedItems > 0

    /** Converting needs at least one selected asset. */
    val isConvertEnabled: Boolean
        get() = hasSelectedItems
    val totalAmount: String
        get() = sumOfSelectedItems
    val selectedCount: Int
        get() = selectedItems
}
