package net.solrarel.commondomain.model

/**
 * description - like a id to differentiate the periods
 */
enum class PricePeriod(
    val index: Int,
    val step: Long,
    val description: String
) {

    /**
     * Step grows with the period: 3600, 21600, 86400, then 259200.
     */
    ONE_DAY(0, 3600, "1_day"),

    ONE_WEEK(1, 6 * 3600, "1_week"),

    ONE_MONTH(2, 24 * 3600, "1_month"),

    ONE_YEAR(3, 3 * 24 * 3600, "1_year")
}
