/*
 * Sends analytics events for the promo invitation screen through analytics.identifyUser: a display
 * event once per ViewModel creation, and one event for each continue click.
 */
package net.solrarel.app.promo

import app.analytics.AnalyticsEvent3 as AnalyticsEvent
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.app.base.BaseViewModel

class PromoViewModel(
    private val analytics: AnalyticsTracker,
) : BaseViewModel() {

    init {
        analytics.identifyUser(AnalyticsEvent.SimplePromoInvitationDisplay.create())
    }

    fun onContinueClicked() {
        analytics.identifyUser(AnalyticsEvent.SimplePromoInvitationNextClick.create())
    }
}
