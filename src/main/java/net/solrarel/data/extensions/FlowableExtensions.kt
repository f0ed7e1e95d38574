/*
 * Adds resubscribe-and-poll behaviour to a Flowable: the source is re-run after each completion
 * until an item meets stopCondition, and only that item passes downstream.
 */
package net.solrarel.data.extensions

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Predicate
import java.util.concurrent.TimeUnit
import kotlin.math.pow

internal fun <T : Any> Flowable<T>.repeatWithDelayStrategy(
    repeat: Int,
    delay: Long,
    delayUnit: TimeUnit,
    delayStrategy: StateMarker,
    stopCondition: (T) -> Boolean
): Flowable<T> {
    // Zipping completions with range(1, repeat) caps resubscriptions at repeat, and if nothing
    // matches the stream completes empty; Finished waits delay times iteration squared, so delay
    // 500 gives 500, 2000, 4500.
    return this.repeatWhen { completed ->
        completed.zipWith(Flowable.range(1, repeat))
        { _, counter -> counter }
            .flatMap { iteration ->
                when (delayStrategy) {
                    StateMarker.Default, StateMarker.Idle -> Flowable.timer(delay, delayUnit)
                    StateMarker.Finished -> Flowable.timer((delay * iteration.toDouble().pow(2)).toLong(), delayUnit)
                }
            }
    }.takeUntil(Predicate { stopCondition(it) }).filter { stopCondition(it) }
}

internal fun <T : Any> Flowable<T>.repeatWithFixedDelay(
    delay: Long,
    delayUnit: TimeUnit,
    stopCondition: (T) -> Boolean
): Flowable<T> {
    // No repeat cap here; polling stops only when stopCondition matches.
    return this.repeatWhen { completed -> completed.flatMap { Flowable.timer(delay, delayUnit) } }
        .takeUntil(Predicate { stopCondition(it) }).filter { stopCondition(it) }
}
