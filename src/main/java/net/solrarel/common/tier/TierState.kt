package net.solrarel.common.tier

import net.solrarel.data.model.remote.tier.UserTierType
import app.tier.TierLevelItem

/**
 * A fresh state renders as loading, and selectedTierItems starts from TierLevelItem.createDummyItems()
 * rather than an empty list.
 */
data class TierState(
    val isLoading: Boolean = true,
    val allTierItems: Map<UserTierType, List<TierLevelItem>> = emptyMap(),
    val selectedTierItems: List<TierLevelItem> = TierLevelItem.createDummyItems(),
    val selectedTierPosition: Int = 0,
    val tabItems: List<String> = emptyList(),
    val tierLevelTitle: String = "",
    val isTierLevelOne: Boolean = false,
    val actionButtonText: String = "",
    val tierLevelOneDescription: String = "",
    val depositLeft: String = "",
    val withdrawLeft: String = "",
    val showDisclaimer: Boolean = false,
    val disclaimer: String = "",
    val responseError: String = "",
)
