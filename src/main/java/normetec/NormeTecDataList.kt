package normetec

data class NormeTecDataList(
    val selectedItems: Int,
    val sumOfSelectedItems: String,
) {
    /**
     * Only a positive count is true. Zero or a negative count is false.
     */
    val hasSelectedItems: Boolean
        get() = selectedItems > 0
}
