/*
 * Drives the app's login, session, order, balance and live-market flows end to end against a
 * BackendStub server that is started afresh for each test, with Robolectric supplying the Android
 * context. setUp wires the real NetworkModule and SocketModule pieces, an in-memory Room database
 * and a PreferenceStore by hand. The wiring order is forced by a cycle: the OkHttp client's
 * authenticator and header interceptor need AppRepository, while AppRepository reaches RestApi
 * only through a lambda whose target is set last. Each test seeds the server and runs a use case
 * to completion with blockingGet or a TestObserver. It then checks the app-side result against the
 * server's state or its request log, whose entries read "METHOD /path -> status".
 */
package net.solrarel.data

import android.app.Application
import android.content.Context
import androidx.room.Room
import app.auth3.TokenAuthenticator
import app.core.CrashLogger
import app.injection2.NetworkModule
import app.injection2.SocketModule
import app.prefs.PreferenceStore
import app.providers.ConfigSource
import app.providers.LogoutHandler
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import net.solrarel.common.analytics.AppOpenAnalytics
import net.solrarel.data.di.interceptors.AppType
import net.solrarel.data.model.remote.OrderSubType
import net.solrarel.data.model.remote.OrderType
import net.solrarel.data.model.remote.onboarding.request.ChallengeType
import net.solrarel.data.model.remote.onboarding.request.Login2FaBody
import net.solrarel.data.model.remote.onboarding.request.LoginBody
import net.solrarel.data.source.local.db.AppDatabase
import net.solrarel.data.source.local.storage.LocalDataStoreRepository
import net.solrarel.data.source.remote.api.ApiServiceProvider
import net.solrarel.data.source.remote.api.RestApi
import net.solrarel.data.source.remote.api.RestApiParams
import net.solrarel.data.source.remote.socket.SocketServiceProvider
import net.solrarel.data.useCase.api.AuthenticateRequest
import net.solrarel.data.useCase.api.CancelOrders
import net.solrarel.data.useCase.api.CreateOrderUseCase
import net.solrarel.data.useCase.api.FetchBalancesUseCase
import net.solrarel.data.useCase.api.GetOrdersUseCase
import net.solrarel.data.useCase.api.GetTickersUseCase
import net.solrarel.data.useCase.api.GetUserInfoUseCase
import net.solrarel.data.useCase.api.LoginWithAuthCode
import net.solrarel.data.useCase.api.onboarding.AuthorizeCodeUseCase
import net.solrarel.data.useCase.api.onboarding.AuthorizeUseCase
import net.solrarel.data.useCase.api.onboarding.CreateLogin2Fa
import net.solrarel.data.useCase.api.onboarding.CreateLoginUseCase
import net.solrarel.data.useCase.domain.LogoutUseCase
import net.solrarel.data.useCase.domain.MobileServicesUseCase
import net.solrarel.data.useCase.domain.PkceCodeUseCase
import net.solrarel.data.useCase.socket.LiveOrdersFlowUseCase
import net.solrarel.data.useCase.socket.LiveTradesFlowUseCase
import net.solrarel.data.useCase.socket.SubscribeChannelsUseCase
import net.solrarel.onboardingdomain.model.LoginStatus
import net.solrarel.onboardingdomain.useCase.Login2FaUseCase
import net.solrarel.onboardingdomain.useCase.LoginUseCase
import net.solrarel.onboardingdomain.useCase.OnboardingChallengeUseCase
import network.ErrorInterceptor
import network.HeaderInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.BackendStub

/**
 * The app's network stack, built as its modules build it, against the backend stand-in: login with
 * the session cookie, 2FA, PKCE authorize and token exchange, bearer calls with token refresh,
 * orders and balances, and the live-trades websocket.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppRepositoryBackendTest {

    /**
     * JUnit runs setUp before every test method, and setUp assigns each of these lateinit fields;
     * reading one before that throws UninitializedPropertyAccessException.
     */
    private lateinit var server: BackendStub
    private lateinit var db: AppDatabase
    private lateinit var prefs: PreferenceStore
    private lateinit var appRepository: AppRepository
    private lateinit var socketServiceProvider: SocketServiceProvider
    private lateinit var loginUseCase: LoginUseCase
    private lateinit var login2FaUseCase: Login2FaUseCase
    private lateinit var challengeUseCase: OnboardingChallengeUseCase

    /**
     * Only log() has an effect, appending to lines; whatever reaches logError or recordException
     * is discarded.
     */
    private val crashLogger = object : CrashLogger {
        val lines = mutableListOf<String>()
        override fun setUserId(userId: String) {}
        override fun setCrashlyticsEnabled(enabled: Boolean) {}
        override fun logError(location: String, event: String, message: String, error: Throwable) {}
        override fun recordException(exception: Throwable) {}
        override fun log(message: String) { lines.add(message) }
    }

    @Before
    fun setUp() {
        server = BackendStub.start()
        val context = RuntimeEnvironment.getApplication()
        prefs = PreferenceStore(
            context.getSharedPreferences("prefs", Context.MODE_PRIVATE),
            context.getSharedPreferences("debug", Context.MODE_PRIVATE),
        )
        // In-memory, so the session table starts empty for each test and is gone after db.close().
        // Main-thread queries are allowed because Robolectric runs the test on the main thread,
        // and Room rejects queries there otherwise.
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()

        // The order Dagger calls the providers in: gson, client (its interceptors use the facade,
        // which reads the REST API through a provider), API service, REST API, facade.
        val module = NetworkModule()
        val gson = module.provideGson()
        // Null until the last step of the wiring below. The lambda handed to AppRepository
        // dereferences it with !! only when called, so a repository REST call made before restApi
        // is assigned throws NullPointerException.
        var restApi: RestApi? = null
        socketServiceProvider = SocketModule().provideSocketServiceProvider(gson, prefs)
        // Points the websocket at this test's server, which the live-trades test relies on.
        socketServiceProvider.changeUrl(server.wsUrl())
        // Built before the client because TokenAuthenticator and HeaderInterceptor both take the
        // repository; TokenAuthenticator receives it through a lambda rather than directly.
        appRepository = AppRepository({ restApi!! }, db.sessionDao(), socketServiceProvider, gson)
        val authenticateRequest = AuthenticateRequest(prefs)
        // Built through NetworkModule's own provider, so requests pass through the interceptor
        // chain the module assembles, around the given error, logging, Stetho and header
        // interceptors and the token authenticator.
        val client = module.provideOkHttpClient(
            module.provideErrorInterceptor(object : ConfigSource { // no App here to tell of failed requests
                override fun onForbidden(message: String, exceptionCode: String) = Unit
                override fun onNetworkError(exception: Throwable) = Unit
                override fun onTokenExpired() = Unit
                override fun onMaintenance(message: String?) = Unit
            }, crashLogger),
            module.provideLoggingInterceptor(),
            module.provideStethoInterceptor(),
            TokenAuthenticator(authenticateRequest) { appRepository },
            HeaderInterceptor(
                AppType.ADVANCED, prefs, "3.18", "11806", module.provideTokenStore(),
                MobileServicesUseCase(context, prefs), prefs, prefs, appRepository,
            ),
            crashLogger,
        )
        // The static environment URL and the service provider's URL both point at the server, so
        // calls built from either base address reach it.
        RestApiParams.setEnvironmentUrl(server.baseUrl())
        val apiServiceProvider = ApiServiceProvider(client, gson)
        apiServiceProvider.changeUrl(server.baseUrl())
        // Closes the cycle: from here on, the repository's lambda returns this RestApi.
        restApi = RestApi(apiServiceProvider)

        // This single AuthorizeUseCase, built from the authorize-code, code-login and PKCE use
        // cases, is shared by all three login flows below.
        val authorize = AuthorizeUseCase(
            AuthorizeCodeUseCase(appRepository),
            LoginWithAuthCode(appRepository, prefs),
            PkceCodeUseCase(),
            prefs,
        )
        val appOpen = AppOpenAnalytics(appRepository)
        loginUseCase = LoginUseCase(CreateLoginUseCase(appRepository, module.provideTokenStore()), authorize, appOpen)
        challengeUseCase = OnboardingChallengeUseCase(appRepository, authorize, appOpen)
        // Unlike the other two flows, the 2FA flow also gets GetUserInfoUseCase; the 2FA test
        // expects prefs.userName to hold the server's user id afterwards.
        login2FaUseCase = Login2FaUseCase(CreateLogin2Fa(appRepository), authorize, appOpen, GetUserInfoUseCase(appRepository, prefs, prefs))
    }

    @After
    fun tearDown() {
        server.close()
        db.close()
    }

    /**
     * Blocks until the whole login chain has completed, including the authorize and token requests
     * that follow a permitted login, so the server log is final when the caller asserts on it.
     */
    private fun login(email: String, password: String): LoginUseCase.LoginResult =
        loginUseCase.createSingle(
            LoginUseCase.LoginParams(CreateLoginUseCase.Params(LoginBody(email, password, "")))
        ).blockingGet()

    @Test
    fun loginAuthorizesWithPkceStoresTheSessionAndUnlocksUserCalls() {
        server.addUser("a@b.c", "Pass-word-1")

        val result = login("a@b.c", "Pass-word-1")

        assertEquals(LoginStatus.PERMITTED, result.loginStatus)
        // getSession reads back the session the repository stored, so non-null tokens show that
        // the token response was persisted, not just received.
        val session = appRepository.getSession().blockingGet().getSessionToken()
        assertNotNull(session.accessToken)
        assertNotNull(session.refreshToken)
        // Each entry reads "METHOD /path -> status". The authorize check is split into startsWith
        // and endsWith because the query string sits between the path and the status; 302 is a
        // redirect, not a failure.
        val requests = server.requests()
        assertTrue(requests.toString(), requests.any { it.startsWith("POST /api/mobile/internal/auth/login/ -> 200") })
        assertTrue(requests.toString(), requests.any { it.startsWith("GET /api/oauth2/authorize/") && it.endsWith("302") })
        assertTrue(requests.toString(), requests.any { it.startsWith("POST /api/oauth2/token/ -> 200") })
        assertTrue(requests.toString(), requests.any { it.startsWith("GET /api/oauth2/app-open/ -> 200") })

        // A call made with the stored access token; getting the user's e-mail back shows the token
        // is sent and accepted.
        val userInfo = GetUserInfoUseCase(appRepository, prefs, prefs)
            .fetchUserInfo(GetUserInfoUseCase.Params(true)).blockingGet()
        assertEquals("a@b.c", userInfo.email)
    }

    @Test
    fun wrongPasswordIsDeniedWithTheBackendsErrorMessage() {
        server.addUser("a@b.c", "Pass-word-1")

        val result = login("a@b.c", "wrong-password")

        assertEquals(LoginStatus.DENIED, result.loginStatus)
        assertEquals("Invalid username and/or password.", result.error)
        // A denied login must leave no stored session and must never reach the token endpoint, so
        // the flow stopped at the password step.
        assertFalse(appRepository.hasSession().blockingGet())
        assertFalse(server.requests().any { it.startsWith("POST /api/oauth2/token/") })
    }

    @Test
    fun twoFactorLoginAsksForTheCodeThenAuthorizesOnTheSameCookieSession() {
        // With the third argument true, the login stops at TWO_REQUIRED even though a challenge
        // type is also given; the same "email" with false leads to an e-mail challenge in the
        // challenge test below.
        val user = server.addUser("t@b.c", "Pass-word-1", true, "email")

        val first = login("t@b.c", "Pass-word-1")
        assertEquals(LoginStatus.TWO_REQUIRED, first.loginStatus)

        // The 2FA body carries only the code, with no e-mail or password, so the server can tie it
        // to the user only through the session left by the first login call.
        val second = login2FaUseCase.createSingle(
            Login2FaUseCase.Login2FaParams(CreateLogin2Fa.Params(Login2FaBody(user.tfaCode())))
        ).blockingGet()

        assertTrue(second.toString(), second.success)
        assertTrue(appRepository.hasSession().blockingGet())
        assertEquals(user.id, prefs.userName)
    }

    @Test
    fun wrongTwoFactorCodeComesBackAsAFailedModelWithoutAuthorizing() {
        // Passing null as the fourth argument still gives a 2FA user; the code sent below is a
        // fixed value rather than user.tfaCode().
        server.addUser("t@b.c", "Pass-word-1", true, null)
        login("t@b.c", "Pass-word-1")

        val result = login2FaUseCase.createSingle(
            Login2FaUseCase.Login2FaParams(CreateLogin2Fa.Params(Login2FaBody("000000")))
        ).blockingGet()

        // A wrong code comes back as a model with success false and the server's message, not as
        // an error thrown from blockingGet, and no authorize request follows.
        assertFalse(result.success)
        assertEquals("Invalid two-factor authentication code.", result.errorMessage)
        assertFalse(server.requests().any { it.startsWith("GET /api/oauth2/authorize/") })
    }

    @Test
    fun emailChallengeLoginIsCompletedWithTheMailedCode() {
        server.addUser("c@b.c", "Pass-word-1", false, "email")

        val first = login("c@b.c", "Pass-word-1")
        assertEquals(LoginStatus.CHALLENGE_VERIFICATION_REQUIRED, first.loginStatus)
        assertEquals(ChallengeType.EMAIL, first.challengeType)

        // The server keeps the mails it would send; the code is read from the last one sent to
        // this address.
        val code = server.state().lastMail("c@b.c").code()
        // The challenge is answered with the mailed code and the challenge type string from the
        // login result; the !! cannot throw here because the assertion above already required
        // EMAIL.
        val result = challengeUseCase.createSingle(
            OnboardingChallengeUseCase.ChallengeParams(code, first.challengeType!!.type)
        ).blockingGet()

        assertTrue(result.toString(), result.isSuccess)
        assertTrue(appRepository.hasSession().blockingGet())
    }

    @Test
    fun expiredAccessTokenIsRefreshedOnceAndTheCallRetried() {
        server.addUser("a@b.c", "Pass-word-1")
        login("a@b.c", "Pass-word-1")
        val before = appRepository.getSession().blockingGet().getSessionToken()

        // Only the server's clock moves, two hours ahead, past the life of the access token issued
        // at login; the app's stored session is unchanged, so its next call is rejected.
        server.state().advanceClock(TimeUnit.HOURS.toMillis(2))
        val balances = FetchBalancesUseCase(appRepository)
            .doExecute(FetchBalancesUseCase.FetchBalancesParams("usd")).blockingGet()

        assertTrue(balances.balances.totalBalances.isNotEmpty())
        val after = appRepository.getSession().blockingGet().getSessionToken()
        // The refreshed session replaces the stored one, so the access token read back now differs
        // from the one saved at login.
        assertTrue(before.accessToken != after.accessToken)
        val requests = server.requests()
        assertTrue(requests.toString(), requests.any { it.startsWith("GET /api/mobile/internal/users/me/balances/") && it.endsWith("401") })
        // Exactly two successful token requests are expected: the code exchange at login and a
        // single refresh after the 401. A second refresh or a retry loop would break the count.
        assertTrue(requests.toString(), requests.count { it.startsWith("POST /api/oauth2/token/ -> 200") } == 2)
    }

    @Test
    fun logoutRevokesTheTokenAndDropsTheStoredSession() {
        server.addUser("a@b.c", "Pass-word-1")
        login("a@b.c", "Pass-word-1")
        var loggedOut = false
        // The anonymous LogoutHandler records that it was called, and the anonymous
        // LocalDataStoreRepository always reports success; prefs fills each of the three remaining
        // preference parameters.
        val logout = LogoutUseCase(
            appRepository,
            object : LogoutHandler { override fun logout() { loggedOut = true } },
            LoginWithAuthCode(appRepository, prefs),
            prefs,
            prefs,
            object : LocalDataStoreRepository { override fun clearDataStore() = Single.just(true) },
            prefs,
        )

        val result = logout.execute(LogoutUseCase.LogoutParams()).blockingGet()

        assertTrue(result.logoutSuccessful)
        assertTrue(loggedOut)
        assertFalse(appRepository.hasSession().blockingGet())
        assertTrue(server.requests().toString(), server.requests().any { it.startsWith("POST /api/oauth2/revoke-token/ -> 200") })
        // "-> 4" matches any 4xx status, so this asserts that no token request failed during
        // logout; on failure the message prints the server state rather than the request log.
        assertTrue(server.state().toString(), server.requests().none { it.startsWith("POST /api/oauth2/token/ -> 4") })
    }

    @Test
    fun marketBuyFillsAtTheAskAndMovesTheBalances() {
        server.addUser("a@b.c", "Pass-word-1")
        login("a@b.c", "Pass-word-1")
        // The ticker is matched in either pair format, BTC/USD or btcusd, ignoring case.
        val ask = GetTickersUseCase(appRepository).fetch(GetTickersUseCase.GetTickersParams()).blockingGet()
            .first { it.pair.equals("BTC/USD", true) || it.pair.equals("btcusd", true) }.ask

        // A market buy of 0.1 on the main account with no price given; the assertion below expects
        // the fill at the ticker's ask.
        val response = CreateOrderUseCase(appRepository).createOrder(
            CreateOrderUseCase.CreateOrderParams(BigDecimal("0.1"), "btcusd", OrderType.BUY, OrderSubType.MARKET, "main")
        ).blockingGet()

        assertTrue(response.toString(), response.isSuccessful)
        // single() also requires that the buy produced exactly one order, and the next check
        // requires exactly one fill.
        val order = server.state().orders().single()
        assertEquals("btcusd", order.pair)
        assertEquals(0, ask.compareTo(order.fills.single().price))
        val balances = FetchBalancesUseCase(appRepository)
            .doExecute(FetchBalancesUseCase.FetchBalancesParams("usd")).blockingGet().balances.totalBalances
        // Ending at 0.6 BTC means the new user starts with 0.5 BTC and receives the full 0.1
        // bought.
        assertEquals(0, BigDecimal("0.6").compareTo(balances.first { it.code.equals("btc", true) }.balance))
        // Taking 10000 as the starting USD, the balance must end below 10000 − ask × 0.1 + 0.0001.
        // With an ask of, say, 66010 the bound is 3399.0001, so a fill at the ask passes with or
        // without a fee, and the 0.0001 absorbs rounding.
        assertTrue(balances.first { it.code.equals("usd", true) }.balance < BigDecimal("10000").subtract(ask.multiply(BigDecimal("0.1"))).add(BigDecimal("0.0001")))
    }

    @Test
    fun limitBuyBelowTheMarketRestsWithFundsReservedUntilCancelled() {
        val user = server.addUser("a@b.c", "Pass-word-1")
        login("a@b.c", "Pass-word-1")

        val created = CreateOrderUseCase(appRepository).createOrder(
            CreateOrderUseCase.CreateOrderParams(
                BigDecimal("0.1"), "btcusd", OrderType.BUY, OrderSubType.LIMIT, "main", price = BigDecimal("1000")
            )
        ).blockingGet()
        assertTrue(created.toString(), created.isSuccessful)
        // price x amount plus the maker fee (0.3 %) is held back
        assertEquals(0, BigDecimal("100.30").compareTo(user.bal("main", "usd").reserved))

        val open = GetOrdersUseCase(appRepository)
            .fetchOrders(GetOrdersUseCase.GetOrdersParams(null, null, "main", "btcusd")).blockingGet()
        // body()!!.data.id is the id from the create response; the open orders, filtered by
        // account and pair, must hold that order and nothing else.
        assertEquals(created.body()!!.data.id, open.single().id)

        // Cancels every open order on btcusd in the main account, not this order by id.
        val cancelled = CancelOrders(appRepository)
            .cancelOrders(CancelOrders.CancelOrdersParams("main", "btcusd")).blockingGet()
        assertTrue(cancelled.toString(), cancelled.isSuccessful)
        // After the cancel, reserved must be back at zero, so the whole reservation was released.
        assertEquals(0, BigDecimal.ZERO.compareTo(user.bal("main", "usd").reserved))
        // contains("ancel") accepts Cancelled, canceled and similar spellings, whatever the case
        // of the first letter; the failure message shows the actual status.
        assertTrue(server.state().orders().single().status, server.state().orders().single().status.contains("ancel"))
    }

    @Test
    fun aTradeOnTheMarketReachesTheLiveTradesAndOrderBookObservers() {
        // Subscribes to the btcusd channels before either observer is attached, and blockingGet
        // waits for the subscribe call to finish.
        SubscribeChannelsUseCase(appRepository)
            .subscribeChannels(SubscribeChannelsUseCase.SubscribeTradingPairParams("btcusd"))
            .blockingGet()
        val trades = LiveTradesFlowUseCase(appRepository).observeTrades(Unit).test()
        val orderBooks = LiveOrdersFlowUseCase(appRepository).observeOrders(Unit).test()
        // Gives the socket time to register the subscription before the trade is made; a trade
        // pushed earlier would be missed, and the wait below would get no trade.
        Thread.sleep(300)

        server.marketTrade("btcusd", "0.5", "66000", true)

        // awaitCount returns after one trade or after its default timeout; if no trade arrives,
        // values().first() below throws.
        trades.awaitCount(1)
        val trade = trades.values().first()
        assertEquals("btcusd", trade.pair)
        assertEquals(0, BigDecimal("66000").compareTo(trade.price))
        assertEquals(0, BigDecimal("0.5").compareTo(trade.amount))
        // The book pushed after the trade is centred on the new price (spread 20 kept).
        val newBid = BigDecimal("65990")
        // Books pushed before the trade still sit around the old price, so this polls every 50 ms
        // for up to five seconds for one with a bid of 65990. If none arrives, the loop just ends
        // and the assertions below fail.
        val deadline = System.currentTimeMillis() + 5000
        while (orderBooks.values().none { it.liveOrders.firstOrNull()?.bid?.compareTo(newBid) == 0 } &&
            System.currentTimeMillis() < deadline
        ) Thread.sleep(50)
        // Takes the latest non-empty book: 66000 minus and plus half of the 20 spread gives a bid
        // of 65990 and an ask of 66010.
        val book = orderBooks.values().last { it.liveOrders.isNotEmpty() }
        assertEquals("btcusd", book.pair)
        assertEquals(0, newBid.compareTo(book.liveOrders.first().bid))
        assertEquals(0, BigDecimal("66010").compareTo(book.liveOrders.first().ask))
    }
}
