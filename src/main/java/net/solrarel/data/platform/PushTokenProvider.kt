/*
 * Fetches the Firebase Cloud Messaging registration token as an RxJava Single and wraps it with
 * the GOOGLE push provider tag.
 */
package net.solrarel.data.platform

import android.content.Context
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import net.solrarel.data.useCase.api.GetAndCreatePushNotificationToken
import net.solrarel.data.useCase.domain.PushProvider
import java.util.concurrent.TimeUnit

class PushTokenProvider {

    fun getPushToken(context: Context): Single<GetAndCreatePushNotificationToken.PartialResult> =
        Single.fromCallable { fetchFcmToken() }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map(TokenMapper)

    /**
     * Blocks the calling thread for at most FcmTaskTimeoutSeconds, that is 5 seconds, while
     * waiting on the Firebase token task.
     */
    private fun fetchFcmToken(): String = Tasks.await(
        FirebaseMessaging.getInstance().token,
        FcmTaskTimeoutSeconds,
        TimeUnit.SECONDS
    )

    private object TokenMapper : Function<String, GetAndCreatePushNotificationToken.PartialResult> {
        fun toTokenResult(token: String): GetAndCreatePushNotificationToken.PartialResult =
            GetAndCreatePushNotificationToken.PartialResult(token, PushProvider.GOOGLE)

        override fun apply(token: String): GetAndCreatePushNotificationToken.PartialResult {
            return toTokenResult(token)
        }
    }

    companion object {
        private const val FcmTaskTimeoutSeconds = 5L
    }
}
