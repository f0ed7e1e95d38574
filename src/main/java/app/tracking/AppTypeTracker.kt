package app.tracking

import app.analytics.AnalyticsEvent
import app.config.AppTypeProvider

import net.solrarel.common.analytics.AnalyticsTracker

class AppTypeTracker(
    private val appTypeProvider: AppTypeProvider,
    private val analytics: AnalyticsTracker
) {

    /**
     * Sends the campaign click event; trackSecondaryEvent sends the display event. Both are built
     * from appTypeProvider.
     */
    fun trackPrimaryEvent() {
        analytics.track(AnalyticsEvent.LendingCampaignFebClickEvent.create(appTypeProvider))
    }

    fun trackSecondaryEvent() {
        analytics.track(AnalyticsEvent.LendingCampaignFebDisplayEvent.create(appTypeProvider))
    }
}
