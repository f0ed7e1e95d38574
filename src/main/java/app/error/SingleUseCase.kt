/*
 * Single-based use cases: createSingle supplies the source, execute composes transformers and
 * subscribes asynchronously with the observer kept for disposal, while subscribeBlocking waits for
 * the result on the calling thread.
 */
package app.error

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers

abstract class SingleUseCase<P, R : Any> : DisposableUseCase() {

    abstract fun createSingle(params: P): Single<out R>

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> subscribeSingle(observer: DisposableSingleObserver<T>, params: P, transformers: SingleTransformer<T, T>) {
        val single = (createSingle(params) as Single<T>).compose(transformers)
        addDisposable(single.subscribeWith(observer))
    }

    fun <T : Any> execute(observer: DisposableSingleObserver<T>, params: P, transformers: SingleTransformer<T, T>) =
        subscribeSingle(observer, params, transformers)

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> subscribeBlocking(
        observer: DisposableSingleObserver<T>,
        params: P
    ) {
        // This path skips the transformers and does not register the observer; errors from
        // building or awaiting the Single, and any exception thrown inside onSuccess, go to
        // onError.
        try {
            val result = (createSingle(params) as Single<T>)
                .subscribeOn(Schedulers.io())
                .blockingGet()
            observer.onSuccess(result)
        } catch (e: Throwable) {
            observer.onError(e)
        }
    }
}
