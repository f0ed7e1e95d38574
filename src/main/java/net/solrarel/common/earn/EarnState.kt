/*
 * Immutable data class grouping a source string, an EarnItem list, three balances held as strings,
 * learn articles and two Boolean flags, compared by value.
 */
package net.solrarel.common.earn

import app.learn.LearnArticleItem

data class EarnState(
    val screenSource: String,
    val items: List<EarnItem>,
    val showEmptyLabel: Boolean,
    val totalEarningBalance: String,
    val totalEarnedBalance: String,
    val todayEarnedBalance: String,
    val showLearnItems: Boolean,
    val learnItems: List<LearnArticleItem>,
)
