package values

@JvmInline
internal value class IntHelpers(val value: Int) {
    /**
     * Both values are read from Dimension on every access, not cached here.
     */
    companion object {
        val appOk: IntHelpers get() = Dimension.appOk
        val appKo: IntHelpers get() = Dimension.appKo
    }
}
