/*
 * Defines four price periods, each holding a private index and a step.
 */
package net.solrarel.appdomain.model

enum class PricePeriod(private val index: Int, val step: Long) {
    ONE_DAY(0, 3_600),
    ONE_WEEK(1, 6 * 3_600),
    ONE_MONTH(2, 24 * 3_600),
    ONE_YEAR(3, 3 * 24 * 3_600);
}
