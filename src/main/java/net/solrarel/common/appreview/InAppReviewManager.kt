/*
 * Runs the Play in-app review flow in two steps. prefetchReview creates the ReviewManager and asks
 * for a ReviewInfo without blocking, keeping it only if that request succeeds. requestReview then
 * launches the flow with the stored info. If no info is held, because prefetch never ran, is still
 * pending or failed, requestReview calls onFallback.
 */
package net.solrarel.common.appreview

import android.app.Activity
import android.content.Context
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.gms.tasks.Task

class InAppReviewManager : AppReviewPrompter {

    private var reviewInfo: ReviewInfo? = null
    /**
     * reviewInfo can only become non-null after prefetchReview has assigned this, so requestReview
     * never reads it before then.
     */
    private lateinit var reviewManager: ReviewManager

    private fun storeReviewInfo(request: Task<ReviewInfo>) {
        reviewInfo = if (request.isSuccessful) request.result else null
    }

    private fun notifyReviewComplete(onReviewComplete: () -> Unit, task: Task<Void>) {
        // The task outcome is ignored; onReviewComplete runs whether the launch succeeded or
        // failed.
        onReviewComplete()
    }

    override fun requestReview(activity: Activity, onReviewComplete: () -> Unit, onFallback: () -> Unit) {
        reviewInfo?.let {
            reviewManager.launchReviewFlow(activity, it).addOnCompleteListener { task ->
                notifyReviewComplete(onReviewComplete, task)
            }
        } ?: onFallback()
    }

    override fun prefetchReview(context: Context) {
        reviewManager = ReviewManagerFactory.create(context)
        reviewManager.requestReviewFlow()
                .addOnCompleteListener(::storeReviewInfo)
    }

}
