package net.solrarel.data

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class DelayedTimerFunction(private val timeout: Long) : Function<Any, ObservableSource<Long>> {
    /**
     * The incoming item is ignored; timeout is always read in milliseconds.
     */
    override fun apply(item: Any): ObservableSource<Long> = Observable.timer(
        timeout, TimeUnit.MILLISECONDS,
        Schedulers.io()
    )
}
