/*
 * Supplies RxJava transformers that run subscription work off the main thread and deliver results
 * on the Android main thread, plus helpers for releasing subscriptions. Callers pass a transformer
 * to compose(), and each public factory wraps a private function that adds subscribeOn and
 * observeOn to the upstream. Most public Single factories just return singleSchedulers(), so they
 * behave the same. The composite helpers clear a CompositeDisposable so it can be reused, while
 * disposeQuietly fully disposes one Disposable.
 */
package net.solrarel.data

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableTransformer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.reactivestreams.Publisher

/**
 * Holds only companion members and is abstract, so it is not instantiated; callers reach the
 * helpers as SchedulerTransformers.singleSchedulers() and so on.
 */
abstract class SchedulerTransformers {

    companion object {
        /**
         * Subscribes on Schedulers.io() and delivers on the Android main thread, so subscribers may
         * touch UI directly.
         */
        private fun <T : Any> applyFlowableSchedulers(upstream: Flowable<T>): Publisher<T> =
            upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        /**
         * Observable counterpart of the Flowable version; Observable has no backpressure, so a
         * fast io producer can fill the observeOn buffer while the main thread is busy.
         */
        private fun <T : Any> applyObservableSchedulers(upstream: Observable<T>): ObservableSource<T> =
            upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        private fun <T : Any> applySingleSchedulers(upstream: Single<T>): SingleSource<T> =
            upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        /**
         * Same main-thread delivery as applySingleSchedulers, but subscribes on Schedulers.newThread().
         */
        private fun <T : Any> applySingleBackgroundSchedulers(upstream: Single<T>): SingleSource<T> =
            upstream
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())

        /**
         * share() lets later subscribers join one running upstream subscription instead of each
         * starting its own; the upstream is disposed when the last subscriber leaves and started
         * again by the next one.
         */
        private fun <T : Any> applyObservableShare(upstream: Observable<T>): ObservableSource<T> =
            upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .share()

        /**
         * Each call builds a new transformer, and the type parameter lets one helper serve any
         * element type passed to compose().
         */
        fun <T: Any> flowableSchedulers(): FlowableTransformer<T, T> {
            return FlowableTransformer { flowable -> applyFlowableSchedulers(flowable) }
        }

        fun <T: Any> observableSchedulers(): ObservableTransformer<T, T> {
            return ObservableTransformer { observable -> applyObservableSchedulers(observable) }
        }

        fun <T: Any> singleSchedulers(): SingleTransformer<T, T> {
            return SingleTransformer { single -> applySingleSchedulers(single) }
        }

        /**
         * Schedulers.newThread() starts a fresh thread for each subscription instead of reusing
         * the io pool.
         */
        fun <T: Any> singleBackgroundSchedulers(): SingleTransformer<T, T> {
            return SingleTransformer { single -> applySingleBackgroundSchedulers(single) }
        }

        fun <T: Any> observableShare(): ObservableTransformer<T, T> {
            return ObservableTransformer { observable -> applyObservableShare(observable) }
        }

        /**
         * The io-to-main Single transformer under the names the view models use.
         */
        fun <T: Any> singleTransformer(): SingleTransformer<T, T> = singleSchedulers()

        /**
         * Every one-line factory from here to asSchedulerSingleTransformer returns
         * singleSchedulers(), so changing singleSchedulers changes them all at once.
         */
        fun <T: Any> defaultTransformer(): SingleTransformer<T, T> = singleSchedulers()

        fun <T: Any> applySchedulers(): SingleTransformer<T, T> = singleSchedulers()

        fun <T: Any> defaultSchedulers(): SingleTransformer<T, T> = singleSchedulers()

        fun <T: Any> ioToMain(): SingleTransformer<T, T> = singleSchedulers()

        fun <T: Any> singleIoToMain(): SingleTransformer<T, T> = singleSchedulers()

        fun <T: Any> getIoToMain(): SingleTransformer<T, T> = singleSchedulers()

        fun <T: Any> applySingleSchedulers(): SingleTransformer<T, T> = singleSchedulers()

        fun <T: Any> transf(): SingleTransformer<T, T> = singleSchedulers()

        fun <T: Any> ioTransformer(): SingleTransformer<T, T> = singleSchedulers()

        fun <T: Any> ioToMainTransformer(): SingleTransformer<T, T> = singleSchedulers()

        fun <T: Any> io(): SingleTransformer<T, T> = singleSchedulers()

        fun <T: Any> appSchedulerTransformer(): SingleTransformer<T, T> = singleSchedulers()

        fun <T: Any> subscribeOn(): SingleTransformer<T, T> = singleSchedulers()

        fun <T: Any> singleIoTransformer(): SingleTransformer<T, T> = singleSchedulers()

        fun <T: Any> schedulerTransformer(): SingleTransformer<T, T> = singleSchedulers()

        fun <T: Any> schedulerTransformers(): SingleTransformer<T, T> = singleSchedulers()

        fun <T: Any> transformer(): SingleTransformer<T, T> = singleSchedulers()

        fun <T: Any> asSchedulerSingleTransformer(): SingleTransformer<T, T> = singleSchedulers()

        /**
         * Use cases call dispose() right before subscribing again, so the composite is cleared and
         * stays usable; a disposed composite would dispose every later subscription at once.
         */
        fun dispose(disposables: CompositeDisposable?) {
            disposables?.clear()
        }

        /**
         * Behaves like dispose(): neither checks isDisposed, and clear on an already disposed
         * composite does nothing.
         */
        fun clear(disposables: CompositeDisposable?) {
            disposables?.clear()
        }

        /**
         * Goes through disposeComposite, so the composite is cleared and can still accept new
         * disposables afterwards.
         */
        fun disposeAll(disposables: CompositeDisposable?) = disposeComposite(disposables)

        /**
         * Forwards to disposeQuietly, so a null argument is ignored.
         */
        fun disposeSafely(disposable: Disposable?) = disposeQuietly(disposable)

        /**
         * Clears only a live composite; a null or already disposed one is skipped, and clearing
         * instead of disposing leaves it able to take new disposables.
         */
        fun disposeComposite(disposable: CompositeDisposable?) {
            if (disposable != null && !disposable.isDisposed) {
                disposable.clear()
            }
        }

        /**
         * dispose() cancels this one subscription permanently; the null and isDisposed checks make
         * a repeated call a no-op.
         */
        fun disposeQuietly(disposable: Disposable?) {
            if (disposable != null && !disposable.isDisposed) {
                disposable.dispose()
            }
        }
    }

}
