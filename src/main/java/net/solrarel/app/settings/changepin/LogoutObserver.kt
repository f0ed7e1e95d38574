package net.solrarel.app.settings.changepin

import io.reactivex.rxjava3.observers.DisposableSingleObserver as b_2
import net.solrarel.data.useCase.domain.LogoutUseCase

/**
 * Ignores both success and error, so logout() changes no screen state.
 */
class LogoutObserver : b_2<LogoutUseCase.LogoutResult>() {

    override fun onSuccess(response: LogoutUseCase.LogoutResult) {
    }

    override fun onError(e: Throwable) {
    }
}
