/*
 * Loads the trader's accounts as a currency list, then the referral data, and merges both into one
 * ReferralsResult. The referrals Single is handed to the mapper and subscribed to only after the
 * accounts emit, so the two run one after another and a failed accounts call ends the chain before
 * the referrals Single is subscribed.
 */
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
    /**
     * Only Unit is accepted; any other argument throws ClassCastException.
     */
    override fun createSingle(params: Any): Single<ReferralsResult> {
        return fetchReferrals(params as Unit)
    }

    fun fetchReferrals(params: Unit): Single<ReferralsResult> {
        val traderAccounts = appRepository.getAccounts()
        val traderReferrals = appRepository.getReferrals()

        // flatMap turns the accounts emission into the mapped referrals Single, carrying the
        // currencies on to ReferralWrapperMapper.
        return traderAccounts.flatMap(CurrencyReferralsMapper(traderReferrals))
    }

    private class CurrencyReferralsMapper(
        private val referralsSingle: Single<Response<ReferralWrapper>>,
    ) : Function<List<Currency>, Single<ReferralsResult>> {
        override fun apply(currencies: List<Currency>): Single<ReferralsResult> {
            return referralsSingle.map(ReferralWrapperMapper(currencies))
        }

        /**
         * Holds the currency list so it can be joined with the referral response; this is the only
         * place both values meet.
         */
        private class ReferralWrapperMapper(private val currencies: List<Currency>) : Function<Response<ReferralWrapper>, ReferralsResult> {
            override fun apply(response: Response<ReferralWrapper>): ReferralsResult {
                return mapResponse(response, currencies)
            }

            private fun mapResponse(
                response: Response<ReferralWrapper>,
                currencies: List<Currency>,
            ): ReferralsResult {
                // A non-2xx response gives ReferralsResult(null, null), dropping the already fetched
                // currencies too. A success with no body keeps currencies but has null data.
                return if (response.isSuccessful) {
                    val data = response.body()
                    ReferralsResult(
                        data?.data,
                        currencies,
                    )
                } else {
                    ReferralsResult(null, null)
                }
            }
        }
    }

    data class ReferralsResult(
        val referral: Referral?,
        val currencies: List<Currency>?,
    )
}
