/*
 * Drives the two-factor setup web view. fetchSession gets a session, turns its access token into a
 * verification cookie and emits an event to load the setup URL with it. The page replies through
 * postMessage, whose JSON is mapped to open-link, copy, close or user-info actions. Every outcome
 * leaves through one event stream, and both use cases are disposed on clear.
 */
package net.solrarel.onboarding.twofa

import android.webkit.JavascriptInterface

import androidx.lifecycle.LiveData

import com.google.gson.JsonParseException

import io.reactivex.rxjava3.observers.DisposableSingleObserver

import app.links.AppLinks
import app.common.SingleLiveEvent
import app.eventbus.EventBusAction
import app.eventbus.EventBusModel
import app.eventbus.EventBusParameters
import app.net2.CookieHelper
import net.solrarel.app.base.BaseViewModel
import timber.log.Timber

import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.local.SessionData
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.useCase.api.GetUserInfoUseCase
import net.solrarel.data.useCase.api.LoginWithAuthCode

class TwoFaViewModel(
        private val getSession: LoginWithAuthCode,
        private val getUserInfo: GetUserInfoUseCase
) : BaseViewModel() {

    /**
     * Only this class writes the stream; the view observes the read-only event below.
     */
    private val _event = SingleLiveEvent<WebViewEvent>()
    val event: LiveData<WebViewEvent>
        get() = _event

    fun fetchSession() {
        // Each call, refresh included, subscribes a fresh SessionObserver bound to this URL, so
        // the cookie is built for the address that gets loaded.
        val url = AppLinks.buildApiUrl("/onboarding/2fa")
        getSession.subscribeSingle(
            SessionObserver(url),
            LoginWithAuthCode.LoginParams(),
            SchedulerTransformers.defaultTransformer()
        )
    }

    override fun onCleared() {
        super.onCleared()
        getSession.dispose()
        getUserInfo.dispose()
    }

    fun refresh() {
        fetchSession()
    }

    /**
     * Page JavaScript calls this off the main thread, so the dispatched branches emit with
     * postValue.
     */
    @JavascriptInterface
    fun postMessage(message: String) {
        val model = EventBusModel.fromJson(message)
        // An unparseable message gives a null model and is dropped, though the log still records
        // it.
        model?.let { dispatchAction(it.action, it.parameters) }
        Timber.d("[app] verification model:" + model.toString())
    }

    private fun dispatchAction(
            action: EventBusAction,
            parameters: EventBusParameters?
    ) {
        when (action) {
            EventBusAction.EXTERNAL_LINK_CLICK_WEB_VIEW -> _event.postValue(
                    WebViewOpenLinkEvent(parameters?.externalLink)
            )
            EventBusAction.COPY_CLICK_WEB_VIEW -> _event.postValue(
                    WebViewCopyEvent(parameters?.content)
            )
            EventBusAction.CLOSE_WEB_VIEW -> _event.postValue(BackEvent)
            // Creating the second factor triggers a user-info fetch; success emits ReloadEvent.
            EventBusAction.TWO_FACTOR_CREATE -> getUserInfo.subscribeSingle(
                    UserInfoObserver(),
                    GetUserInfoUseCase.Params(true),
                    SchedulerTransformers.defaultTransformer()
            )
            else -> Timber.e("[app] verification action unknown")
        }
    }

    inner class SessionObserver(private val url: String) : DisposableSingleObserver<SessionData>() {

        override fun onStart() {
            // no op
        }

        override fun onSuccess(t: SessionData) {
            Timber.d("[app] verification session onSuccess:$t")

            // Passing it to the WebView
            try {
                val token = t.getSessionToken().accessToken
                // A null access token ends here with no load event; a JsonParseException while
                // reading the token is only logged.
                token?.let {
                    val cookie = CookieHelper.buildVerificationCookie(url, token)
                    // Sends the verification cookie together with the value from
                    // getCastleCidOverride.
                    _event.value = LoadSetTwoFaUrlEvent(listOf(cookie, CookieHelper.getCastleCidOverride()), url)
                }
            } catch (pse: JsonParseException) {
                Timber.e("[app] verification session parse error:$pse")
            }
        }
        override fun onError(e: Throwable) {
            Timber.e(e)
        }
    }

    inner class UserInfoObserver : DisposableSingleObserver<UserInfo>() {
        override fun onSuccess(t: UserInfo) {
            _event.value = ReloadEvent
        }
        override fun onError(e: Throwable) {
            Timber.e(e)
        }
    }
}
