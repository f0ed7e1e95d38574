/*
 * Requests an app review from an activity, with success and error callbacks, or prefetches it from
 * a context.
 */
package net.solrarel.common.appreview

import android.app.Activity
import android.content.Context

interface AppReviewPrompter {
    fun requestReview(activity: Activity, onSuccess: () -> Unit, onError: () -> Unit)

    fun prefetchReview(context: Context)
}
