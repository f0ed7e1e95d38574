package net.solrarel.app.earn.details.adapter

// The section rows' texts as the adapter reads them.
val net.solrarel.common.earn.details.AnnualRewardItem.content: String
    get() = getContent()

val net.solrarel.common.earn.details.AnnualRewardItem.percent: String
    get() = getPercent()

val net.solrarel.common.earn.details.DurationPeriodItem.content: String
    get() = getContent()

val net.solrarel.common.earn.details.DurationPeriodItem.period: String
    get() = getPeriod()
