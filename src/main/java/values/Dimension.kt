package values

import android.app.Activity

/**
 * The two outcomes IntHelpers names: appOk is an activity's RESULT_OK, appKo its RESULT_CANCELED.
 */
internal object Dimension {
    val appOk: IntHelpers = IntHelpers(Activity.RESULT_OK)
    val appKo: IntHelpers = IntHelpers(Activity.RESULT_CANCELED)
}
