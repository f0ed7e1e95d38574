package net.solrarel.data.useCase.api

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.referral.Referral
import net.solrarel.data.model.remote.referral.ReferralWrapper
import retrofit2.Response
import app.error.SingleUseCase

class ReferralsUseCase(
    private val appRepository: AppRepository,
) : SingleUseCase<Any, Any>() {
    override fun createSingle(params: Any): Single<Result> {
        return fetchReferrals(params as Unit)
    }

    fun fetchReferrals(params: Unit): Single<Result> {
        val traderAccounts = appRepository.getAccounts()
        val traderReferrals = appRepository.getReferrals()

        // Referrals are subscribed only after accounts emit, so the calls run one after the other
        // and a failed accounts call skips referrals.
        return traderAccounts.flatMap(CurrencyReferralsMapper(traderReferrals))
    }

    private class CurrencyReferralsMapper(
        private val referralsSingle: Single<Response<ReferralWrapper>>,
    ) : Function<List<Currency>, Single<Result>> {
        override fun apply(currencies: List<Currency>): Single<Result> {
            return referralsSingle.map(ReferralWrapperMapper(currencies))
        }

        private class ReferralWrapperMapper(private val currencies: List<Currency>) : Function<Response<ReferralWrapper>, Result> {
            override fun apply(t: Response<ReferralWrapper>): Result {
                return mapResponse(t, currencies)
            }

            private fun mapResponse(
                response: Response<ReferralWrapper>,
                currencies: List<Currency>,
            ): Result {
                // A non-2xx response gives Result(null, null), dropping the already fetched
                // currencies too. A success with no body keeps currencies but has null data.
                return if (response.isSuccessful) {
                    val data = response.body()
                    Result(
                        data?.data,
                        currencies,
                    )
                } else {
                    Result(null, null)
                }
            }
        }
    }

    data class Result(
        val data: Referral?,
        val currencies: List<Currency>?,
    )
}
