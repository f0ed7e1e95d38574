package app.error

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableTransformer
import io.reactivex.rxjava3.subscribers.DisposableSubscriber as a_2

abstract class FlowableUseCase : DisposableUseCase() {

    abstract fun createFlowable(param: Any?): Flowable<Any>

    fun subscribeFlowable(subscriber: a_2<Any>, params: Any?, transformers: FlowableTransformer<Any, Any>) {
        val flowable = createFlowable(params).compose(transformers)
        // The subscription is kept in the shared container, so dispose() and clear() reach it.
        addDisposable(flowable.subscribeWith(subscriber))
    }
}
