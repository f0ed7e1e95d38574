/*
 * Drives a web-based identity verification screen. It builds the page URL from a saved payload,
 * logs in to get an access token that becomes cookies, and relays messages the page posts through
 * a JavaScript bridge. Start messages hand control to a V1 or V2 presenter. That presenter's
 * listener callbacks record the verification id and version in state and forward capture and error
 * events. Captures from the Ixsafen SDK come back through patchDocuments, which routes them to the
 * presenter matching the recorded version. Screen effects travel as VerificationEvent values on
 * events, while stateLiveData holds the current VerificationState.
 */
package net.solrarel.onboarding.verification

import android.webkit.JavascriptInterface
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsEvent2
import app.common.SingleLiveEvent
import app.core.CrashLogger
import onboarding.VerificationPayload as CtaClickEvent
import app.eventbus.EventBusAction
import app.eventbus.EventBusModel
import app.files.ScreenContext
import app.links.AppLinks
import app.net2.CookieHelper
import app.providers.DarkThemeProvider
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.ixsafen.android.sdk.capture.errors.IxsafenException
import com.ixsafen.android.sdk.capture.upload.Captures
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import logging.Timber2
import net.solrarel.common.PinUnlockManager
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.local.SessionData
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.useCase.api.GetUserInfoUseCase
import net.solrarel.data.useCase.api.LoginWithAuthCode

class VerificationViewModel(
    private val getSession: LoginWithAuthCode,
    private val analytics: AnalyticsTracker,
    private val getUserInfo: GetUserInfoUseCase,
    private val verificationFlowV1: IxsafenVerificationV1Presenter,
    private val verificationFlowV2: IxsafenVerificationV2Presenter,
    private val pinUnlockManager: PinUnlockManager,
    private val crashLogger: CrashLogger,
    val resourceProvider: ScreenContext,
    private val darkThemeProvider: DarkThemeProvider,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Set only in init when the payload parses; reading it earlier, as startSession does, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var url: String

    private val _state: MutableLiveData<VerificationState> = MutableLiveData()

    private val _event = SingleLiveEvent<VerificationEvent>()

    /**
     * Copied from the payload and passed along in every VerificationEventWebViewClosed; it stays
     * null if the payload did not parse.
     */
    private var backStackName: String? = null

    val events: LiveData<VerificationEvent>
        get() = _event

    val stateLiveData: LiveData<VerificationState>
        get() = _state

    init {
        // The payload is a JSON string in saved state under this key; a missing key gives null,
        // which Gson turns into a null result rather than an exception.
        val json: String? = savedStateHandle["verification_payload"]
        val ctaEvent = try {
            Gson().fromJson(json, CtaClickEvent::class.java)
        } catch (error: Throwable) {
            // Any parse failure is treated like a missing payload, leaving url unset and _state
            // without a value.
            Timber2.e(error, "Parse json error")
            null
        }

        if (null != ctaEvent) {
            // A null answer from the provider counts as light theme.
            val isDarkTheme = darkThemeProvider.isDarkThemeEnabled() ?: false
            // The page URL gets mobile and dark-mode parameters here, but it enters state only
            // when SessionObserver copies it in after a successful login.
            url = AppLinks.withMobileAndDarkParams(ctaEvent.url, isDarkTheme)
            backStackName = ctaEvent.backStackName
            // url and token start empty; the session observer and onStartIxsaFen fill them in
            // later.
            _state.value =
                VerificationState(
                    verificationVersion = null,
                    verificationId = null,
                    url = "",
                    token = "",
                    isLoading = false,
                    isStarted = false,
                    isClosed = false,
                    hideToolbar = !ctaEvent.showToolbar,
                    toolbarTitle = ctaEvent.toolbarTitle ?: ""
                )
        }
    }

    /**
     * Shared by both presenters; postMessage attaches it just before a start message is handed
     * over, and onCleared removes it.
     */
    private val verificationFlowListener: VerificationFlowListener =
        object : VerificationFlowListener {
            override fun onVerificationStarted(
                verificationVersion: VerificationVersion,
                verificationId: String
            ) {
                // Copies the current state at call time; with no state the copy is null and null
                // is posted. The id and version recorded here are what patchDocuments checks
                // before uploading.
                _state.postValue(
                    stateLiveData.value?.copy(
                        verificationVersion = verificationVersion,
                        verificationId = verificationId
                    )
                )
            }

            override fun onStartIxsaFen(event: VerificationEventStartIxsaFen) {
                // Unlike the other callbacks this uses the direct setter, so it must run on the
                // main thread; state is marked started before the start event goes out.
                _state.value =
                    stateLiveData.value?.copy(
                        token = event.token,
                        isStarted = true
                    )
                _event.postValue(event)
            }

            override fun onDocumentUploadSuccess(event: DocumentUploadSuccessEvent) {
                _event.postValue(event)
            }

            override fun onShowError(event: ShowErrorEvent) {
                _event.postValue(event)
            }
        }

    fun reportVerificationError(exception: IxsafenException) {
        // Errors go to both the crash logger and analytics, the latter receiving only the
        // exception message.
        crashLogger.logError("Verification", "Ixsafen", "Error during verification", exception)
        analytics.track(
            AnalyticsEvent2.ClientErrorEvent.createIxsafenError(exception.message)
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling requests and dropping listeners keeps presenters from calling back into a
        // cleared ViewModel.
        getSession.dispose()
        getUserInfo.dispose()
        verificationFlowV1.cancelRequests()
        verificationFlowV1.listener = null
        verificationFlowV2.cancelRequests()
        verificationFlowV2.listener = null
    }

    fun startSession() {
        Timber2.i("[app] verification thread1:" + Thread.currentThread().name)
        // The current url is captured into the observer here, so init must already have set it;
        // login uses default params.
        getSession.subscribeSingle(
            SessionObserver(url),
            LoginWithAuthCode.LoginParams(),
            SchedulerTransformers.ioTransformer()
        )
    }

    // Receives messages posted by the web page through the JavaScript bridge
    @JavascriptInterface
    fun postMessage(message: String) {
        // WebView calls JavaScript interface methods on a background thread, which is why the
        // events below use postValue. A message that does not parse gives null and is ignored.
        val model = EventBusModel.fromJson(message)
        Timber2.i("[app] verification model :$model")
        if (null != model) {
            when (model.action) {
                EventBusAction.VERIFICATION_START_V1 -> {
                    // The listener is attached before the raw message, not the parsed model, is
                    // handed over, so the presenter's callbacks reach this ViewModel.
                    verificationFlowV1.listener = verificationFlowListener
                    verificationFlowV1.handleVerificationMessage(message)
                }
                EventBusAction.VERIFICATION_START_V2 -> {
                    verificationFlowV2.listener = verificationFlowListener
                    verificationFlowV2.handleVerificationMessage(message)
                }
                // Both actions fetch user info first; only a successful fetch emits the close
                // event, and a failed one is just logged, so no close event is sent.
                EventBusAction.VERIFICATION_END,
                EventBusAction.CLOSE_WEB_VIEW -> {
                    getUserInfo.subscribeSingle(
                        UserInfoObserver(),
                        GetUserInfoUseCase.Params(refresh = false),
                        SchedulerTransformers.ioTransformer()
                    )
                }
                EventBusAction.LOG_EVENT -> {
                    val event = model.parameters?.event
                    val properties = model.parameters?.properties
                    // Null property values are dropped, so {a: "x", b: null} is tracked as {a:
                    // "x"}; orEmpty only narrows the type. Without an event name nothing is
                    // tracked.
                    if (null != event) {
                        analytics.track(
                            AnalyticsEvent2.GenericWebEventBusEvent.create(event, properties?.filterValues { it != null }?.mapValues { it.value.orEmpty() })
                        )
                    }
                }
                EventBusAction.EXTERNAL_LINK_CLICK_WEB_VIEW -> {
                    // Link and copy content are forwarded as they arrive, null included.
                    _event.postValue(
                        VerificationEventWebViewOpenLink(
                            model.parameters?.externalLink
                        )
                    )
                }
                EventBusAction.COPY_CLICK_WEB_VIEW -> {
                    _event.postValue(
                        VerificationEventWebViewCopy(
                            model.parameters?.content
                        )
                    )
                }
                else -> {
                    Timber2.d("[app] verification action unrecognized")
                }
            }
        }
    }

    /**
     * Closing from the native side skips the user-info fetch, so refresh is false.
     */
    fun postWebViewClosed() {
        _event.postValue(
            VerificationEventWebViewClosed(
                refresh = false,
                backStackName = backStackName
            )
        )
    }

    fun patchDocuments(captures: Captures) {
        val state = _state.value
        val face = captures.face
        val docs = captures.document

        Timber2.i("[app] verification patchDocuments state:$state face:$face docs:$docs")

        // Uploads happen only after onVerificationStarted has stored both id and version; before
        // that, captures are logged and not uploaded.
        if (null != state && state.verificationId != null && state.verificationVersion != null) {
            // For example, state with version V2 and id "abc" sends the captures to the V2
            // presenter with "abc"; any other version does nothing.
            when (state.verificationVersion) {
                VerificationVersion.V1 -> {
                    verificationFlowV1.uploadCaptures(captures, state.verificationId)
                }
                VerificationVersion.V2 -> {
                    verificationFlowV2.uploadCaptures(captures, state.verificationId)
                }
                else -> {}
            }
        }
    }

    fun setPinUnlockDelay(delay: Boolean) {
        pinUnlockManager.setDelayLockInBackground(delay)
    }

    /**
     * This url parameter shadows the ViewModel property, so the value read when startSession ran
     * is used.
     */
    inner class SessionObserver(
        private val url: String
    ) : DisposableSingleObserver<SessionData>() {
        fun handleSession(response: SessionData) {
            Timber2.i("[app] verification session onSuccess")
            try {
                // Parse failures in this block are logged below; a null access token means no
                // cookies are built and the state url stays empty.
                val accessToken = response.getSessionToken().accessToken
                if (null != accessToken) {
                    val cookieVerification = CookieHelper.buildVerificationCookie(url, accessToken)
                    val cookieConsent = CookieHelper.buildConsentCookie(url)
                    // State gets the url before the cookie event is emitted, and both use the
                    // direct setter, so this relies on the observer being called on the main
                    // thread.
                    _state.value =
                        stateLiveData.value?.copy(
                            url = url
                        )
                    // Two cookies in fixed order: the verification cookie built with the access
                    // token, then the consent cookie.
                    _event.value = VerificationEventSetCookie(url, listOf(
                        cookieVerification,
                        cookieConsent
                    ))
                }
            } catch (e: JsonParseException) {
                Timber2.d("[app] verification session parse error:$e")
            }
        }

        /**
         * Login failures are only logged; the state url stays empty and no cookie event follows.
         */
        override fun onError(e: Throwable) {
            Timber2.e(e)
        }

        override fun onSuccess(response: SessionData) {
            handleSession(response)
        }
    }

    inner class UserInfoObserver : DisposableSingleObserver<UserInfo>() {
        /**
         * The fetched user info is not read; a successful fetch only triggers a close with refresh
         * set to true.
         */
        fun handleUserInfo(userInfo: UserInfo) {
            _event.postValue(
                VerificationEventWebViewClosed(
                    refresh = true,
                    backStackName = backStackName
                )
            )
        }

        override fun onError(e: Throwable) {
            // A failed fetch is only logged, so no close event is posted.
            Timber2.e(e)
        }

        override fun onSuccess(response: UserInfo) {
            handleUserInfo(response)
        }
    }
}
