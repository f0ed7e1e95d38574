/*
 * Turns a password-change request into a success flag. The repository call emits a Retrofit
 * Response, and flatMap passes it to the nested mapper, which reads the status into success. The
 * error body text is kept only when the call failed.
 */
package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.request.UserChangePasswordBody
import retrofit2.Response

class ChangePassword(
    private val appRepository: AppRepository,
) : SingleUseCase<ChangePassword.Params, ChangePassword.Result>() {

    data class Params(
        val body: UserChangePasswordBody
    )

    data class Result(val success: Boolean, val errorBody: String? = null)

    override fun createSingle(params: Params): Single<Result> = appRepository
        .changePassword(params.body)
        .flatMap(ChangePasswordResponseMapper)

    object ChangePasswordResponseMapper : Function<Response<Void>, SingleSource<Result>> {
        override fun apply(response: Response<Void>): SingleSource<Result> =
            Single.fromCallable { response.toChangePasswordResult() }

        // A 2xx status gives a null errorBody without reading the body; otherwise the error body
        // is read into a String, or null when the response has none.
        private fun Response<Void>.toChangePasswordResult() = Result(
            success = isSuccessful,
            errorBody = if (isSuccessful) null else errorBody()?.string()
        )
    }
}
