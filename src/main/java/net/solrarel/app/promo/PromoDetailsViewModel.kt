/*
 * Sends analytics events for the promo details screen through analytics.identifyUser: one display
 * event when the ViewModel is created, and one event for each continue click or back click.
 * Because the display event is sent in init, each new instance logs it once.
 */
package net.solrarel.app.promo

import app.analytics.AnalyticsEvent3 as AnalyticsEvent
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.app.base.BaseViewModel

class PromoDetailsViewModel(
    private val analytics: AnalyticsTracker,
) : BaseViewModel() {

    init {
        analytics.identifyUser(AnalyticsEvent.SimplePromoNextDisplay.create())
    }

    fun onContinueClicked() {
        analytics.identifyUser(AnalyticsEvent.SimplePromoNextCtaClick.create())
    }

    fun onBackClicked() {
        analytics.identifyUser(AnalyticsEvent.SimplePromoNextExitClick.create())
    }
}
