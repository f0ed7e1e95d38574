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

/**
 * The two outcomes IntHelpers names: appOk is an activity's RESULT_OK, appKo its RESULT_CANCELED.
 */
internal object Dimension {
    val appOk: IntHelpers = IntHelpers(android.app.Activity.RESULT_OK)
    val appKo: IntHelpers = IntHelpers(android.app.Activity.RESULT_CANCELED)
}
