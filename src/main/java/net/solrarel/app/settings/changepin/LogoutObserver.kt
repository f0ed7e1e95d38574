/*
 * Receives the logout use case's single result and ignores both success and failure.
 */
package net.solrarel.app.settings.changepin

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import net.solrarel.data.useCase.domain.LogoutUseCase

class LogoutObserver : DisposableSingleObserver<LogoutUseCase.LogoutResult>() {

    override fun onSuccess(response: LogoutUseCase.LogoutResult) {
    }

    override fun onError(e: Throwable) {
    }
}
