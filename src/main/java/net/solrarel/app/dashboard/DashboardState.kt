/*
 * Immutable snapshot of everything the dashboard screen shows: the balance card, the banner,
 * favorite, open-order, gainer/loser, marketing and trade-win section lists, user and currency
 * data, display flags, the portfolio change text and the chart points for balance history.
 */
package net.solrarel.app.dashboard

import com.github.mikephil.charting.data.Entry
import net.solrarel.app.dashboard.adapter.BalanceItem
import net.solrarel.app.dashboard.adapter.DashboardCardItem
import net.solrarel.app.dashboard.adapter.DashboardListItem
import net.solrarel.app.dashboard.adapter.DashboardItem2
import net.solrarel.app.dashboard.adapter.DashboardSealedBase
import net.solrarel.app.dashboard.adapter.FavoriteItemBase
import net.solrarel.app.dashboard.adapter.MarketingItem
import net.solrarel.app.dashboard.adapter.TradeWinItem
import net.solrarel.app.trade.openorders.adapter.OpenOrderListItem
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.model.remote.UserInfo

/**
 * No field has a default, so every value must be passed when the state is built. balanceItem,
 * userInfo and defaultCurrency may be null. As a data class, a changed state can be made with
 * copy(), and two states are equal when all their fields match.
 */
data class DashboardState(
    val balanceItem: BalanceItem?,
    val bannersSectionItems: List<DashboardCardItem>,
    val favoriteItems: List<FavoriteItemBase>,
    val openOrderItemsAll: List<OpenOrderListItem>,
    val openOrderItems: List<OpenOrderListItem>,
    val gainerLoserSectionItems: List<DashboardListItem>,
    val marketingSectionItems: List<DashboardItem2>,
    val tradeWinSectionItems: List<DashboardSealedBase>,
    val userInfo: UserInfo?,
    val tradingPairs: List<TradingPair>,
    val defaultCurrency: Currency?,
    val showCta: Boolean,
    val showPortfolioChange: Boolean,
    val isPositiveBalanceChange: Boolean,
    val portfolioChange: String,
    val balanceHistory: List<Entry>,
    val showRiskDisclaimer: Boolean,
    val riskDisclaimerUrl: String,
)
