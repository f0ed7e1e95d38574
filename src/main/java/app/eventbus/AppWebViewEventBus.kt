package app.eventbus

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Hands the web view's bus messages to the screens that subscribe.
 */
@Singleton
class AppWebViewEventBus @Inject constructor() {
    private val events = PublishSubject.create<EventBusModel>()

    fun subscribe(onEvent: (EventBusModel) -> Unit): Disposable = events.subscribe(onEvent)
}
