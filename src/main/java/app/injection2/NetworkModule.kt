/*
 * Assembles the REST networking stack. Gson and the OkHttp client are built here and handed to
 * ApiServiceProvider, with the environment's URL set first. The client chains interceptors around
 * each call: application interceptors for errors, headers and logging, then network interceptors
 * for crash reports and Stetho. The companion builders can also be called without an instance.
 */
package app.injection2

import app.auth3.TokenAuthenticator
import app.core.CrashLogger
import app.providers.EnvironmentProvider
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.providers.ConfigSource
import java.util.concurrent.TimeUnit
import net.solrarel.data.gson.NullableAdapterFactory
import net.solrarel.data.gson.RuntimeTypeAdapterFactory
import net.solrarel.data.model.remote.payment.AchPaymentType
import net.solrarel.data.model.remote.payment.CardPaymentType
import net.solrarel.data.model.remote.payment.GooglePayPaymentType
import net.solrarel.data.model.remote.payment.PayPalPaymentType
import net.solrarel.data.model.remote.payment.PaymentMethodType
import net.solrarel.data.model.remote.payment.PaymentType
import net.solrarel.data.source.remote.api.ApiServiceProvider
import net.solrarel.data.source.remote.api.RestApiParams
import network.CrashReportInterceptor
import network.ErrorInterceptor
import network.HeaderInterceptor
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import security.CastleIntegration
import security.CastleTokenProvider

class NetworkModule {
    fun provideApiServiceProvider(
        gson: Gson,
        okHttpClient: OkHttpClient,
        environmentProvider: EnvironmentProvider,
    ): ApiServiceProvider {
        // The base URL comes from the selected environment; it must be set before the service is
        // built.
        RestApiParams.setEnvironmentUrl(environmentProvider.getEnvironment().url)
        return ApiServiceProvider(okHttpClient, gson)
    }

    fun provideTokenStore(): CastleIntegration {
        return CastleTokenProvider()
    }

    fun provideErrorInterceptor(
        errorListener: ConfigSource,
        crashLogger: CrashLogger,
    ): ErrorInterceptor {
        return ErrorInterceptor(
            errorListener = errorListener,
            crashLogger = crashLogger,
        )
    }

    fun provideGson(): Gson {
        return createGson()
    }

    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        return createLoggingInterceptor()
    }

    fun provideOkHttpClient(
        errorInterceptor: ErrorInterceptor,
        loggingInterceptor: HttpLoggingInterceptor,
        stethoInterceptor: StethoInterceptor,
        tokenAuthenticator: TokenAuthenticator,
        headerInterceptor: HeaderInterceptor,
        crashLogger: CrashLogger,
    ): OkHttpClient {
        return createOkHttpClient(
            errorInterceptor,
            loggingInterceptor,
            stethoInterceptor,
            tokenAuthenticator,
            headerInterceptor,
            crashLogger,
        )
    }

    fun provideStethoInterceptor(): StethoInterceptor {
        return createStethoInterceptor()
    }

    companion object {
        /**
         * Lenient parsing accepts slightly malformed JSON. Field names map to snake case, so a
         * field named paymentMethod reads and writes the key "payment_method". Dates use a pattern
         * with no time zone and no fractional seconds.
         */
        fun createGson(): Gson {
            val gsonBuilder = GsonBuilder()
                .setLenient()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")

            // A PaymentType is read as the subtype whose label matches its "type" value. Each
            // label comes from a PaymentMethodType entry, so a new payment kind needs both an enum
            // entry and a registerSubtype call here.
            val paymentFactory =
                RuntimeTypeAdapterFactory.of(PaymentType::class.java, "type", true)
                    .registerSubtype(AchPaymentType::class.java, PaymentMethodType.ACH.value)
                    .registerSubtype(CardPaymentType::class.java, PaymentMethodType.CREDIT_CARD.value)
                    .registerSubtype(GooglePayPaymentType::class.java, PaymentMethodType.GOOGLE_PAY.value)
                    .registerSubtype(PayPalPaymentType::class.java, PaymentMethodType.PAY_PAL.value)

            return gsonBuilder
                .registerTypeAdapterFactory(paymentFactory)
                .registerTypeAdapterFactory(NullableAdapterFactory())
                .create()
        }

        fun createLoggingInterceptor(): HttpLoggingInterceptor {
            // BASIC logs only the request and response lines, not headers or bodies.
            val interceptor = HttpLoggingInterceptor()
            interceptor.level = HttpLoggingInterceptor.Level.BASIC
            return interceptor
        }

        /**
         * Null errorInterceptor or authenticator values are skipped. provideOkHttpClient always
         * passes both.
         */
        fun createOkHttpClient(
            errorInterceptor: ErrorInterceptor?,
            loggingInterceptor: HttpLoggingInterceptor,
            stethoInterceptor: StethoInterceptor,
            authenticator: Authenticator?,
            headerInterceptor: HeaderInterceptor,
            crashLogger: CrashLogger,
        ): OkHttpClient {
            val builder = OkHttpClient.Builder()

            // Application interceptors run in the order they are added. The error interceptor is
            // outermost and sees every response after the header and logging interceptors have
            // run.
            errorInterceptor?.let { builder.addInterceptor(it) }
            // OkHttp consults the authenticator on 401 responses to retry with new credentials.
            authenticator?.let { builder.authenticator(it) }

            builder.addInterceptor(headerInterceptor)
            builder.addInterceptor(loggingInterceptor)
            // Network interceptors run only for calls that reach the network, after redirects and
            // retries are settled.
            builder.addNetworkInterceptor(CrashReportInterceptor(crashLogger))
            builder.addNetworkInterceptor(stethoInterceptor)

            // Connect, read and write each allow 90 seconds.
            builder.connectTimeout(90L, TimeUnit.SECONDS)
            builder.readTimeout(90L, TimeUnit.SECONDS)
            builder.writeTimeout(90L, TimeUnit.SECONDS)
            // Redirects are not followed, so 3xx responses reach the caller and the interceptors
            // as they are.
            builder.followRedirects(false)
            builder.followSslRedirects(false)
            return builder.build()
        }

        fun createStethoInterceptor(): StethoInterceptor {
            return StethoInterceptor()
        }
    }
}
