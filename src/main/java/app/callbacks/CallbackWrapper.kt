package app.callbacks

import app.error.ApiException
import io.reactivex.rxjava3.observers.DisposableSingleObserver

/**
 * Turns the events of a use case's Single into CallbackResult values for one callback.
 */
class CallbackWrapper(private val callback: (CallbackResult<Any>) -> Unit) : DisposableSingleObserver<Any>() {

    override fun onStart() {
        callback(CallbackResult.Cancelled)
    }

    override fun onSuccess(t: Any) {
        callback(CallbackResult.Success(t))
    }

    override fun onError(e: Throwable) {
        // An error the backend reported is a Failure carrying its error body; anything else is an
        // Error.
        if (e is ApiException) {
            callback(CallbackResult.Failure(e.error, e))
        } else {
            callback(CallbackResult.Error(e))
        }
    }
}
