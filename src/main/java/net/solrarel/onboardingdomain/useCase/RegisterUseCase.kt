/*
 * Registers an account and turns the HTTP outcome into a RegisterResult. register sends the body
 * through the repository, then maps the response inside flatMap. A successful response enables
 * analytics in the pending event store and gives isSuccessful=true. An unsuccessful one gives
 * isSuccessful=false, with field errors and a general error message both taken from the same error
 * body.
 */
package net.solrarel.onboardingdomain.useCase

import app.providers.UuidProvider
import app.contracts.PendingEventStore
import app.error.SingleUseCase
import app.net2.DeviceInfoProvider
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Single
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.onboarding.request.RegisterBody
import net.solrarel.data.model.remote.onboarding.response.RegisterError
import net.solrarel.data.model.remote.onboarding.response.RegisterErrorWrapper
import net.solrarel.data.model.remote.response.ApiError

class RegisterUseCase(
    private val appRepository: AppRepository,
    private val analytics: AnalyticsTracker,
    private val settingsProvider: PendingEventStore,
    private val uuidProvider: UuidProvider
) : SingleUseCase<RegisterUseCase.RegisterParams, RegisterUseCase.RegisterResult>() {

    data class RegisterParams(val registerBody: RegisterBody) {
        override fun toString() = "Params(registerBody=$registerBody)"
    }

    data class RegisterResult(
        val isSuccessful: Boolean,
        val errors: RegisterError? = null,
        val error: String? = null
    ) {
        override fun toString() = "Result(isSuccessful=$isSuccessful, errors=$errors, error=$error)"
    }

    override fun createSingle(params: RegisterParams) = register(params)

    fun register(params: RegisterParams) =
        DeviceInfoProvider.getDeviceUuid(uuidProvider).let {
            appRepository.registerAccount(params.registerBody)
                .flatMap {
                    // Parsing runs inside fromCallable, so an exception from Gson or
                    // ApiError.parse is delivered as an error of the returned Single.
                    Single.fromCallable<RegisterResult> {
                        if (it.isSuccessful) {
                            // Analytics is enabled only after the server accepts the registration.
                            // A failed attempt leaves the setting untouched.
                            settingsProvider.setAnalyticsEnabled(true)

                            RegisterResult(isSuccessful = true)
                        } else {
                            // The error body is parsed both as field errors and as a generic API error
                            it.errorBody()?.string().let { errorBody ->
                                val errors = Gson()
                                    .fromJson(errorBody, RegisterErrorWrapper::class.java)
                                // The body text is read once and reused for both parses, because
                                // an OkHttp response body can be consumed only once.
                                val error = ApiError.parse(errorBody)

                                // If there is no error body, Gson returns null for a null string,
                                // so errors?.errors stays null. The error field then depends only
                                // on what ApiError.parse returns for null.
                                RegisterResult(false, errors?.errors, error)
                            }
                        }
                    }
                }
        }
}
