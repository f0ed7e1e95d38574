/*
 * Runs a challenge-response check. It fetches a challenge, decrypts the stored PIN secret with a
 * key built from the caller's string, derives an OTP from the two, submits it, and refreshes user
 * info once the OTP is accepted. The first step passes its result to the second by setting
 * responseType to SUCCESS while success stays false, and only the final step sets success to true.
 * Every HTTP failure or thrown error ends as a failed Result, so the Single does not emit an
 * error.
 */
package net.solrarel.data.useCase.domain

import app.providers.PinCodeStore as PinSecretProvider
import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.response.ApiError
import net.solrarel.data.source.remote.api.ResponseType
import security.SecurityManager

class VerifyOcraChallengeUseCase(
    private val appRepository: AppRepository,
    private val securityManager: SecurityManager,
    private val pinSecretProvider: PinSecretProvider,
) : SingleUseCase<String, VerifyOcraChallengeUseCase.Result>() {

    /**
     * Both entry points run the same chain.
     */
    override fun createSingle(params: String): Single<Result> = verifyOcra(params)

    fun verifyOcra(params: String): Single<Result> =
        appRepository.getOcraChallenge()
            .map { response ->
                if (response.isSuccessful) {
                    val pinSecret = pinSecretProvider.secret.toByteArray(Charsets.UTF_8)
                    // The params are padded with zeros before being passed as the key
                    val key = params + "00000000000000000000000000"
                    val secret = securityManager.decryptRaw(pinSecret, key)
                    val hotp = securityManager.generateOtp(response.body()!!.data, secret, 8)
                    Result(false, hotp, ResponseType.SUCCESS)
                } else {
                    // The error body is read once and reused for both the message and the code
                    // check; isBlocked is true only when the code equals "blocked".
                    val errorBody = response.errorBody()?.string()
                    Result(
                        false,
                        responseType = ResponseType.OTHER,
                        error = ApiError.parse(errorBody),
                        isBlocked = ApiError.parseCode(errorBody) == "blocked",
                    )
                }
            }
            .flatMap { result ->
                if (result.responseType != ResponseType.SUCCESS) Single.just(result)
                else appRepository.verifyOcraResponse(result.hotp).flatMap { response ->
                    if (response.isSuccessful) {
                        // The user info value is discarded; if this refresh fails, onErrorReturn
                        // turns an already accepted response into a failed Result.
                        appRepository.getUserInfo(true).map { Result(true, responseType = ResponseType.SUCCESS) }
                    } else {
                        // fromCallable defers reading the error body until subscription.
                        Single.fromCallable {
                            val errorBody = response.errorBody()?.string()
                            Result(
                                false,
                                responseType = ResponseType.OTHER,
                                error = ApiError.parse(errorBody),
                                isBlocked = ApiError.parseCode(errorBody) == "blocked",
                            )
                        }
                    }
                }
            }
            .onErrorReturn { error ->
                timber.log.Timber.Forest.e(error)
                // Errors from any step, including the decrypt and OTP calls, land here and produce
                // a Result with no error message.
                Result(false, responseType = ResponseType.OTHER)
            }

    data class Result(
        val success: Boolean,
        val hotp: String = "",
        val responseType: ResponseType,
        val error: String? = null,
        val isBlocked: Boolean = false,
    )
}
