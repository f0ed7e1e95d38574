/*
 * Supplies the widget list's rows: each adapter binding made by the provider's setRemoteAdapter
 * gets a TickerWidgetViewsFactory built over the injected market use case and a period store. The
 * startService override only passes the call on to the base class.
 */
package net.solrarel.app.appwidget

import android.content.ComponentName
import android.content.Intent
import android.widget.RemoteViewsService
import app.contracts.PricePeriodStore
import app.widget.TickerWidgetViewsFactory
import net.solrarel.commondomain.usecase.MarketOverviewUseCase2
import javax.inject.Inject

class TickerWidgetService : HiltRemoteViewsService() {

    @Inject
    lateinit var tickerWidgetModel: MarketOverviewUseCase2

    @Inject
    lateinit var appWidgetTickerWidgetProvider: PricePeriodStore

    override fun onGetViewFactory(intent: Intent): RemoteViewsService.RemoteViewsFactory =
        TickerWidgetViewsFactory(applicationContext, tickerWidgetModel, appWidgetTickerWidgetProvider)

    override fun startService(service: Intent?): ComponentName? {
        return super.startService(service)
    }

}
