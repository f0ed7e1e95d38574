/*
 * Builds chart data for a trading pair by requesting price history and the current candle together
 * and merging them. The zipper reformats and sorts the history times, then appends the current
 * candle when it falls inside the optional from/to range. The result always carries the current
 * candle separately, whatever the range check decides.
 */
package net.solrarel.data.useCase.api

import app.net2.DateTimeUtils.formatDateTime
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import net.solrarel.data.AppRepository
import net.solrarel.data.model.local.enums.ChartIntervalType
import net.solrarel.data.model.remote.CurrentCandle
import net.solrarel.data.model.remote.PriceHistory
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import app.error.SingleUseCase

class ChartHistoryUseCase(
    private val appRepository: AppRepository,
) : SingleUseCase<Any, Any>() {
    /**
     * ChartHistoryParams must be a ChartHistoryUseCase.ChartHistoryParams; any other type throws ClassCastException.
     */
    override fun createSingle(params: Any): Single<ChartHistoryResult> {
        return createChartHistory(params as ChartHistoryParams)
    }

    fun createChartHistory(params: ChartHistoryParams): Single<ChartHistoryResult> {
        // zip emits only after both requests succeed; if either fails, the returned Single fails
        // with that error.
        return Single.zip(
            appRepository.getPriceHistory(
                params.resolution,
                params.tradingPair,
                params.from,
                params.to,
            ),
            appRepository.getCurrentCandle(
                params.resolution,
                params.tradingPair,
            ),
            ChartHistoryZipper(params),
        )
    }

    private class ChartHistoryZipper(private val params: ChartHistoryParams) : BiFunction<List<PriceHistory>, CurrentCandle, ChartHistoryResult> {
        override fun apply(history: List<PriceHistory>, currentCandle: CurrentCandle): ChartHistoryResult {
            return combine(history, currentCandle)
        }

        private fun combine(history: List<PriceHistory>, currentCandle: CurrentCandle): ChartHistoryResult {
            // The current candle's time is given in seconds
            val date = DateTime.now(DateTimeZone.UTC).withMillis(currentCandle.time * 1000)
            // The time comes from the current candle's seconds, e.g. 60 becomes 60000 ms,
            // formatted as a UTC date-time string.
            val lastCandle = PriceHistory(
                currentCandle.volume,
                currentCandle.high,
                currentCandle.low,
                formatDateTime(date),
                currentCandle.close,
                currentCandle.open,
            )

            // Each history time gets .000Z appended before sorting; the comparator parses these
            // strings, so a time that cannot be parsed makes the zip fail.
            val candleList = history.map {
                it.copy(time = "${it.time}.000Z")
            }.sortedWith(CandleTimeComparator())

            // A null bound leaves that side of the range open; a non-null bound that
            // DateTime.parse rejects throws and fails the Single.
            val from = params.from?.let { DateTime.parse(it) }
            val to = params.to?.let { DateTime.parse(it) }

            // The current candle is only appended when it lies inside the requested range
            val candles = if ((from == null || date.isAfter(from)) && (to == null || date.isBefore(to))) {
                // The bounds are strict, so a current candle exactly at from or to is left out of
                // the list, though it is still returned as lastCandle.
                candleList + lastCandle
            } else {
                candleList
            }

            return ChartHistoryResult(candles, lastCandle)
        }

        class CandleTimeComparator : Comparator<PriceHistory> {
            override fun compare(first: PriceHistory, second: PriceHistory): Int {
                val earlier = DateTime.parse(first.time)
                    .toDateTime(DateTimeZone.UTC)
                val later = DateTime.parse(second.time)
                    .toDateTime(DateTimeZone.UTC)
                return compareValues(earlier, later)
            }
        }
    }

    data class ChartHistoryResult(val history: List<PriceHistory>, val lastCandle: PriceHistory)
    data class ChartHistoryParams(
        private val chartIntervalType: ChartIntervalType,
        val resolution: String,
        val tradingPair: String,
        val from: String?,
        val to: String?,
    )
}
