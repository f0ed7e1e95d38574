package app.error

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.observers.DisposableSingleObserver as b_2
import io.reactivex.rxjava3.schedulers.Schedulers

abstract class SingleUseCase : DisposableUseCase() {

    abstract fun createSingle(param: Any?): Single<Any>

    fun subscribeSingle(observer: b_2<Any>, params: Any?, transformers: SingleTransformer<Any, Any>) {
        val single = createSingle(params).compose(transformers)
        addDisposable(single.subscribeWith(observer))
    }

    fun subscribeBlocking(
        observer: b_2<Any>,
        params: Any?
    ) {
        // Blocks the caller until the Single finishes, and nothing is added to the disposables. A
        // throw from onSuccess also reaches observer.onError.
        try {
            val result = createSingle(params)
                .subscribeOn(Schedulers.io())
                .blockingGet()
            observer.onSuccess(result)
        } catch (e: Throwable) {
            observer.onError(e)
        }
    }
}
