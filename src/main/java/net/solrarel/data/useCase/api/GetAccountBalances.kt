/*
 * Calls appRepository.removeBankAccount for one account id and turns an unsuccessful Retrofit
 * response into an error on the returned Single.
 */
package net.solrarel.data.useCase.api

import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import retrofit2.Response
import app.error.SingleUseCase

class GetAccountBalances(private val appRepository: AppRepository) : SingleUseCase<Any, Any>() {

    @Suppress("UNCHECKED_CAST")
    override fun createSingle(params: Any): Single<*> {
        return removeBankAccount(params as GetAccountBalancesParams)
    }

    fun removeBankAccount(params: GetAccountBalancesParams): Single<*> {
        return appRepository.removeBankAccount(params.getAccountId()).map(ValidateResponse::check)
    }

    data class GetAccountBalancesParams(
        private val accountId: String
    ) {
        fun getAccountId(): String {
            return accountId
        }

        override fun toString(): String {
            return "Params(accountId=$accountId)"
        }
    }

    private object ValidateResponse {
        /**
         * Runs inside map, so a non-2xx response throws an Exception whose message is the error
         * body text, or null without a body, and map delivers it as onError; a success maps to
         * Unit.
         */
        fun check(response: Response<*>) {
            if (!response.isSuccessful) {
                val body = response.errorBody()?.string()
                throw Exception(body)
            }
        }
    }
}
