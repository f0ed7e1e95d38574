/*
 * Runs CheckTierLimitsUseCase against a MockWebServer through the real Retrofit stack.
 * RestApiParams is pointed at the server, and an AppRepository is built with a null-returning
 * SessionDao proxy and a production socket provider. The dispatcher answers limit verification
 * with verifyReply and every other request with a list of one currency. That list is where the
 * expected decimals come from. The result holds whether the amount is allowed, the limit, and the
 * decimals of the limit's currency.
 */
package net.solrarel.commondomain.usecase.tier

import app.providers.EnvironmentProvider
import app.user.ServerEnvironment
import com.google.gson.Gson
import java.lang.reflect.Proxy
import java.math.BigDecimal
import javax.inject.Provider
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.tier.TierTransactionType
import net.solrarel.data.model.remote.tier.TierTransferType
import net.solrarel.data.model.remote.tier.request.TierLimitsVerifyBody
import net.solrarel.data.model.remote.tier.request.TransactionDetails
import net.solrarel.data.model.remote.tier.response.Limit
import net.solrarel.data.source.local.dao.SessionDao
import net.solrarel.data.source.remote.api.ApiServiceProvider
import net.solrarel.data.source.remote.api.RestApi
import net.solrarel.data.source.remote.api.RestApiParams
import net.solrarel.data.source.remote.socket.SocketServiceProvider
import net.solrarel.data.useCase.api.FetchWithRefreshFlag
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** Whether an amount is within the user's tier limit, as quick buy and fiat deposit ask before going on. */
class TierLimitsTest {

    /**
     * Only "eur" with 2 decimals; its lower-case code still matches the limit's "EUR".
     */
    private val currencies = """{"data":[{"code":"eur","name":"Euro","decimals":2}]}"""
    /**
     * The reply for limit verification, set per test; a new test instance starts with an empty
     * data list.
     */
    private var verifyReply = """{"data":[]}"""

    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            // Routes by path alone, so the order and number of calls don't matter.
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                if (request.path!!.contains("limits/verify")) verifyReply else currencies
            )
        }
    }

    /**
     * Shuts down this instance's server after each test.
     */
    @After
    fun stopServer() = server.shutdown()

    private fun check(): CheckTierLimitsUseCase.Result {
        // Points the API at this test's server before the API objects are built.
        RestApiParams.setEnvironmentUrl(server.url("/").toString())
        val api = ApiServiceProvider(OkHttpClient(), Gson())
        // Proxy DAO that returns null from every method.
        val sessionDao = Proxy.newProxyInstance(
            SessionDao::class.java.classLoader, arrayOf(SessionDao::class.java)
        ) { _, _, _ -> null } as SessionDao
        val sockets = SocketServiceProvider(OkHttpClient(), Gson(), object : EnvironmentProvider {
            override fun getEnvironment() = ServerEnvironment.PRODUCTION
        })
        val repository = AppRepository(Provider { RestApi(api) }, sessionDao, sockets, Gson())
        // Asks about a 250 EUR bank deposit.
        val body = TierLimitsVerifyBody(
            TierTransactionType.DEPOSIT, TierTransferType.BANK, TransactionDetails("250", "EUR")
        )
        return CheckTierLimitsUseCase(VerifyTierLimitsUseCase(repository), FetchWithRefreshFlag(repository))
            .createSingle(CheckTierLimitsUseCase.Params(body)).blockingGet()
    }

    /**
     * An allowed flag plus a limit of 1000 with 250 used, in the given currency.
     */
    private fun entry(allowed: Boolean, currency: String) =
        """{"allowed":$allowed,"threshold":"1000","limit":{"currency":"$currency","threshold":"1000","value":"250"}}"""

    @Test
    fun firstVerifyEntryDecidesWithTheLimitCurrencysDecimals() {
        verifyReply = """{"data":[${entry(false, "EUR")},${entry(true, "EUR")}]}"""
        // The first entry, false, wins over the later true one, and the decimals come from the
        // currency list.
        assertEquals(CheckTierLimitsUseCase.Result(false, Limit("EUR", "1000", "250"), 2), check())
    }

    @Test
    fun unknownLimitCurrencyHasNoDecimals() {
        verifyReply = """{"data":[${entry(true, "USD")}]}"""
        // USD is not in the currency list, so the decimals fall back to 0.
        assertEquals(0, check().decimals)
    }

    @Test
    fun noVerifyEntryMeansAllowedWithoutLimit() {
        // Empty data means allowed, with no limit and 0 decimals.
        assertEquals(CheckTierLimitsUseCase.Result(true, null, 0), check())
    }

    @Test
    fun limitLeftToSpendIsTheRestBelowTheThresholdNeverNegative() {
        // 1000 − 250 = 750 left.
        assertEquals(BigDecimal("750"), Limit("EUR", "1000", "250").limitLeftToSpend())
        // 1000 − 1200 would be −200, so the result is held at zero.
        assertEquals(BigDecimal.ZERO, Limit("EUR", "1000", "1200").limitLeftToSpend())
    }
}
