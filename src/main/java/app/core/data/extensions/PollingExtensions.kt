package app.core.data.extensions

import io.reactivex.rxjava3.core.Flowable
import java.util.concurrent.TimeUnit
import retrofit2.HttpException

/** HTTP status the backend answers when too many requests were sent. */
private const val HTTP_TOO_MANY_REQUESTS = 429

/**
 * Subscribes again to this (one-item) fetch, [times] more times at most, [delaySeconds] apart,
 * until an item passes [fetchUntil]. Only that item is emitted; when no fetch passes, the
 * Flowable completes empty.
 */
fun <T : Any> Flowable<T>.repeatUntil(times: Int, delaySeconds: Long, fetchUntil: (T) -> Boolean): Flowable<T> =
    repeatWhen { completions ->
        completions.zipWith(Flowable.range(1, times)) { _, attempt -> attempt }
            .concatMap { Flowable.timer(delaySeconds, TimeUnit.SECONDS) }
    }
        .takeUntil { fetchUntil(it) }
        .filter { fetchUntil(it) }

/**
 * Like [repeatUntil], and a fetch failing with the backend's request limit (HTTP 429) is tried
 * again after [delaySeconds], [times] times at most; any other error ends the Flowable.
 */
fun <T : Any> Flowable<T>.retryWhenRequestLimitError(times: Int, delaySeconds: Long, fetchUntil: (T) -> Boolean): Flowable<T> =
    retryWhen { errors ->
        errors.zipWith(Flowable.range(1, times + 1)) { error, attempt ->
            if (attempt > times || !error.isRequestLimitError()) throw error
            attempt
        }.concatMap { Flowable.timer(delaySeconds, TimeUnit.SECONDS) }
    }.repeatUntil(times, delaySeconds, fetchUntil)

/**
 * Subscribes again to this (one-item) fetch until an item passes [until], waiting [initialDelay]
 * before the second fetch and twice as long before each next one (3, 6, 12 ... units). Only the
 * passing item is emitted; the caller bounds the polling (for example with a timeout).
 */
fun <T : Any> Flowable<T>.pollObserverExponentially(initialDelay: Long, unit: TimeUnit, until: (T) -> Boolean): Flowable<T> =
    repeatWhen { completions ->
        completions.scan(0) { attempt, _ -> attempt + 1 }
            .skip(1)
            .concatMap { attempt -> Flowable.timer(initialDelay shl (minOf(attempt, 16) - 1), unit) }
    }
        .takeUntil { until(it) }
        .filter { until(it) }

private fun Throwable.isRequestLimitError(): Boolean =
    this is HttpException && code() == HTTP_TOO_MANY_REQUESTS
