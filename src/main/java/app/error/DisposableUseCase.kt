/*
 * Base class that gathers Rx subscriptions in one CompositeDisposable, so subclasses release them
 * together through dispose or clear, which both hand the container to SchedulerTransformers.
 */
package app.error

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import net.solrarel.data.SchedulerTransformers

abstract class DisposableUseCase {

    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun dispose() {
        SchedulerTransformers.dispose(disposables)
    }

    fun clear() {
        SchedulerTransformers.clear(disposables)
    }
}
