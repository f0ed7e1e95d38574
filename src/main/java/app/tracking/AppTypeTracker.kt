/*
 * Sends two analytics events through the tracker, a click event and a display event, each created
 * from the injected app type provider.
 */
package app.tracking

import app.analytics.AnalyticsEvent2
import app.providers.AppTypeProvider

import net.solrarel.common.analytics.AnalyticsTracker

class AppTypeTracker(
    private val appTypeProvider: AppTypeProvider,
    private val analytics: AnalyticsTracker
) {

    fun trackPrimaryEvent() {
        analytics.track(AnalyticsEvent2.LendingCampaignFebClickEvent.create(appTypeProvider))
    }

    fun trackSecondaryEvent() {
        analytics.track(AnalyticsEvent2.LendingCampaignFebDisplayEvent.create(appTypeProvider))
    }
}
