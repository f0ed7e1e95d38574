/*
 * Flowable-based use cases: a subclass builds the stream in createFlowable, and execute adds the
 * caller's transformers, subscribes the given subscriber and stores it with the shared
 * disposables.
 */
package app.error

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableTransformer
import io.reactivex.rxjava3.subscribers.DisposableSubscriber

abstract class FlowableUseCase<P, R : Any> : DisposableUseCase() {

    abstract fun createFlowable(params: P): Flowable<out R>

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> subscribeFlowable(subscriber: DisposableSubscriber<T>, params: P, transformers: FlowableTransformer<T, T>) {
        // T must match the items createFlowable emits; the cast is unchecked, and the transformers
        // are applied after it.
        val flowable = (createFlowable(params) as Flowable<T>).compose(transformers)
        addDisposable(flowable.subscribeWith(subscriber))
    }

    fun <T : Any> execute(subscriber: DisposableSubscriber<T>, params: P, transformers: FlowableTransformer<T, T>) =
        subscribeFlowable(subscriber, params, transformers)
}
