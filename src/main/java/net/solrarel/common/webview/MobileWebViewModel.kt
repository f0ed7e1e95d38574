/*
 * Decides which URL and cookies a web view should load, and passes messages from the page's
 * JavaScript back to the screen as one-off events. loadWithTheme adds the mobile and dark-theme
 * parameters to the link, then the login-status use case picks a branch. A logged-in user on a
 * known host triggers a session fetch whose access token becomes a verification cookie; every
 * other case emits a WebViewLoadEvent straight away. All outcomes leave through the single _event
 * stream, which the JavaScript bridge also feeds with portfolio and close actions. Cancellation
 * and failures are only logged, so they emit no load event.
 */
package net.solrarel.common.webview

import android.webkit.JavascriptInterface
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.callbacks.CallbackResult
import app.callbacks.CallbackWrapper
import com.google.gson.JsonParseException
import app.eventbus.EventBusAction
import app.eventbus.EventBusModel
import timber.log.Timber
import app.links.AppLinks
import app.common.SingleLiveEvent
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.local.SessionData
import net.solrarel.data.useCase.api.LoginWithAuthCode
import net.solrarel.data.useCase.domain.AppDataUseCase
import app.providers.CookiesProvider
import app.providers.DarkThemeProvider
import app.user.ServerEnvironment as AppEnvironment
import app.net2.CookieHelper

class MobileWebViewModel(
    private val isUserLoggedIn: AppDataUseCase,
    private val darkThemeProvider: DarkThemeProvider,
    private val getSession: LoginWithAuthCode,
    private val cookiesProvider: CookiesProvider,
) : ViewModel() {

    /**
     * The use-case callbacks write to this with value and postMessage writes with postValue,
     * because LiveData.setValue may only be called on the main thread.
     */
    private val _event = SingleLiveEvent<WebViewEvent>()
    val event: LiveData<WebViewEvent> get() = _event

    fun loadWithTheme(payload: MobileWebViewPayload) {
        // A null answer from the provider counts as light theme.
        val isDarkTheme = darkThemeProvider.isDarkThemeEnabled() ?: false
        // The parameters are added before the host check, so checkLoginStatus tests the same URL
        // that will be loaded.
        val darkThemeUrl = AppLinks.withMobileAndDarkParams(payload.link, isDarkTheme)
        checkLoginStatus(darkThemeUrl)
    }

    private fun checkLoginStatus(url: String) {
        isUserLoggedIn.subscribeSingle(CallbackWrapper {
            Timber.d("[App] [MobileWebViewModel] {checkUserLoginStatus} result:$it")
            when (it) {
                CallbackResult.Cancelled -> {
                    // nothing to do
                }
                is CallbackResult.Success -> {
                    // Cookies are attached only for hosts AppEnvironment recognises; any other URL
                    // loads with an empty cookie list whatever the login state.
                    if (AppEnvironment.isKnownHost(url)) {
                        // The cast assumes the use case yields a Boolean; any other type throws
                        // ClassCastException inside this callback.
                        if (it.value as Boolean) { // user is logged in
                            loadSessionCookies(url)
                        } else {
                            // When logged out, the provider's cookies are copied, and the override
                            // cookie is added only if there are some: zero provider cookies give
                            // an empty list, two give three entries.
                            val cookiesList = cookiesProvider.cookies.toList()
                            if (cookiesList.isEmpty()) {
                                _event.value = WebViewLoadEvent(url, emptyList())
                            } else {
                                val webCookies = cookiesList + CookieHelper.getCastleCidOverride()
                                _event.value = WebViewLoadEvent(url, webCookies)
                            }
                        }
                    } else {
                        _event.value = WebViewLoadEvent(url, emptyList())
                    }
                }
                is CallbackResult.Failure, is CallbackResult.Error -> {
                    Timber.d("[App] [MobileWebViewModel] {checkUserLoginStatus} e:$it")
                }
            }
        }, Unit, SchedulerTransformers.applySchedulers())
    }

    private fun loadSessionCookies(url: String) {
        getSession.subscribeSingle(CallbackWrapper {
            Timber.d("[App] [MobileWebViewModel] {getUserSession} result:$it")
            when (it) {
                CallbackResult.Cancelled -> {
                    // nothing to do
                }
                is CallbackResult.Success -> {
                    // If the access token is null the also block is skipped and no load event is
                    // emitted. Only JsonParseException is caught here; other exceptions propagate.
                    try {
                        (it.value as SessionData).getSessionToken().accessToken?.also { token ->
                            val webCookies = listOf(
                                CookieHelper.buildVerificationCookie(url, token),
                                CookieHelper.getCastleCidOverride(),
                                CookieHelper.buildConsentCookie(url),
                            )
                            _event.value = WebViewLoadEvent(url, webCookies)
                        }
                    } catch (e: JsonParseException) {
                        Timber.e("[App] [MobileWebViewModel] {getUserSession} error:$e")
                    }
                }
                is CallbackResult.Failure, is CallbackResult.Error -> {
                    Timber.e("[App] [MobileWebViewModel] {getUserSession} e:$it")
                }
            }
        }, LoginWithAuthCode.LoginParams(), SchedulerTransformers.applySchedulers())
    }

    /**
     * The login-status and session use cases are disposed here.
     */
    override fun onCleared() {
        super.onCleared()
        isUserLoggedIn.dispose()
        getSession.dispose()
    }

    /**
     * Page JavaScript calls this on a background thread, which is why postValue is used instead of
     * setting value.
     */
    @JavascriptInterface
    fun postMessage(message: String) {
        // Messages that EventBusModel cannot parse are dropped, and actions other than the three
        // matched below are ignored.
        val eventBusModel = EventBusModel.fromJson(message) ?: return
        when (eventBusModel.action) {
            EventBusAction.SHOW_PORTFOLIO_SCREEN -> _event.postValue(ShowPortfolioAction)
            // Verification end and an explicit close both map to the same close action.
            EventBusAction.VERIFICATION_END,
            EventBusAction.CLOSE_WEB_VIEW,
            -> _event.postValue(WebViewCloseAction)
            else -> Unit
        }
    }
}
