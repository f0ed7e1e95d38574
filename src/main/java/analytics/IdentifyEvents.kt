package analytics

import app.analytics.AnalyticsEvent
import net.solrarel.data.model.remote.UserInfo

/**
 * Events that identify the user to the analytics providers, built from the user's data.
 */
object IdentifyEvents {

    object CompleteOnboardingVerificationEvent {
        /**
         * Carries the user's verification status to every provider.
         */
        fun create(user: UserInfo): AnalyticsEvent =
            SimpleAppAnalyticsEvent.CompleteOnboardingVerificationEvent.fromUserInfo(user)
    }
}
