/*
 * Decides whether a fiat bank deposit may go ahead and, if it may, creates it, returning the data
 * a deposit screen needs either way. The counter currency and user info are resolved first.
 * Country list, bank deposit tier limits, currencies and feature statuses are then zipped into an
 * intermediate ResultOne whose guard comes from evaluateGuard. Only a None guard leads on to the
 * create-deposit call, whose data is put into Result. No step recovers from errors, so any failing
 * source fails the whole Single.
 */
package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal
import net.solrarel.commondomain.model.DepositFiatGuard
import net.solrarel.commondomain.usecase.tier.GetTierLimits
import net.solrarel.data.extensions.findEnabledFeatureData
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.UserCountry
import net.solrarel.data.model.remote.deposit.request.DepositCreateBody
import net.solrarel.data.model.remote.deposit.response.DepositFiatInfo
import net.solrarel.data.model.remote.featurestatus.FeatureStatus
import net.solrarel.data.model.remote.featurestatus.FeatureStatusData
import net.solrarel.data.model.remote.featurestatus.FeatureStatusType
import net.solrarel.data.model.remote.tier.TierTransactionType
import net.solrarel.data.model.remote.tier.TierTransferType
import net.solrarel.data.model.remote.tier.response.getLimitByType
import net.solrarel.data.model.remote.tier.response.isLimitDisallowed
import net.solrarel.data.useCase.api.CreateFiatDeposit
import net.solrarel.data.useCase.api.FetchWithRefreshFlag
import net.solrarel.data.useCase.api.GetFeatureStatuses
import net.solrarel.data.useCase.api.GetUserInfoUseCase
import net.solrarel.data.useCase.api.usercountries.GetUserCountriesUseCase
import net.solrarel.data.useCase.api.usercountries.UserCountriesQueryParams
import net.solrarel.data.useCase.domain.CounterCurrencyUseCase

/**
 * Holds only injected collaborators and no mutable state, and each call builds fresh Singles from
 * them.
 */
class DepositFiatGuardUseCase(
    private val getAppCurrency: CounterCurrencyUseCase,
    private val getUserInfo: GetUserInfoUseCase,
    private val getUserCountries: GetUserCountriesUseCase,
    private val createDepositFiat: CreateFiatDeposit,
    private val getTierLimits: GetTierLimits,
    private val getCurrencies: FetchWithRefreshFlag,
    private val getFeatureStatus: GetFeatureStatuses,
) : SingleUseCase<DepositFiatGuardUseCase.Params, DepositFiatGuardUseCase.Result>() {

    /**
     * SingleUseCase hook that delegates unchanged, so calling loadDepositFiatGuard directly
     * behaves the same.
     */
    override fun createSingle(params: Params): Single<Result> {
        return loadDepositFiatGuard(params)
    }

    fun loadDepositFiatGuard(
        params: Params,
    ): Single<Result> {
        // All source Singles are built up front but used only inside the chain below: currencies,
        // countries, limits and feature statuses through the zip, and counter currency and user
        // info through the nested flatMaps.
        val currencies = getCurrencies.fetch(FetchWithRefreshFlag.Params())
        val appCurrencySingle = getAppCurrency.fetchCounterCurrency(Unit)
        val userInfoSingle = getUserInfo.fetchUserInfo(GetUserInfoUseCase.Params())
        val userCountries = getUserCountries.fetchUserCountries(
            params = GetUserCountriesUseCase.UserCountriesParams(
                sortByName = true,
                queryParams = UserCountriesQueryParams()
            )
        )
        // Limits are requested for deposits by bank transfer. The local name shadows the injected
        // property from here to the end of the method, so later code reaches only the Single, not
        // the use case.
        val getTierLimits = getTierLimits.execute(
            GetTierLimits.Params(
                transactionType = TierTransactionType.DEPOSIT,
                transferType = TierTransferType.BANK
            )
        )
        val getFeatureStatus = getFeatureStatus.fetchFeatureStatuses(GetFeatureStatuses.GetFeatureStatusesParams())

        // Counter currency, then user info, are resolved one after the other before the zip is
        // subscribed, because the deposit body and every limit lookup need the user's tier flag
        // and country.
        return appCurrencySingle.flatMap { appCurrencyResult ->
            userInfoSingle.flatMap { userInfo ->
                val toCurrency = params.toCurrency ?: appCurrencyResult.currency
                // Caller-given values win. For example, a null toCurrency with counter currency
                // EUR gives a deposit body targeting EUR, and a null countryCode uses the profile
                // country. ResultOne.country repeats the same fallback.
                val countryCode = params.countryCode ?: userInfo.country
                // Only subscribed when no guard blocks the deposit
                val createDepositSingle = createDepositFiat.createFiatDeposit(
                    params = CreateFiatDeposit.CreateFiatDepositParams(
                        body = DepositCreateBody(
                            amount = params.amount,
                            fromCurrency = params.fromCurrency,
                            toCurrency = toCurrency,
                            bankCountry = countryCode
                        )
                    )
                )

                // The zip waits for all four sources and emits once; if any of them errors, the
                // combined Single errors and the deposit is never requested. The deposit limit
                // entry is looked up again for each field, keyed by the tier flag. When there is
                // no entry, the remaining limit becomes zero, the currency code empty and the
                // decimals 0.
                Single.zip(
                    userCountries,
                    getTierLimits,
                    currencies,
                    getFeatureStatus,
                ) { countriesResult, getTierLimitsResult, currenciesResult, featureStatusResult ->
                    ResultOne(
                        appCurrency = appCurrencyResult.currency,
                        currencies = currenciesResult,
                        userCountries = countriesResult,
                        country = params.countryCode ?: userInfo.country,
                        isTierLevelOne = userInfo.isTierLevelOne,
                        depositLimit = getTierLimitsResult.data.getLimitByType(
                            isTierLevelOne = userInfo.isTierLevelOne,
                            transactionType = TierTransactionType.DEPOSIT
                        )?.limitLeftToSpend() ?: BigDecimal.ZERO,
                        depositCurrencyCode = getTierLimitsResult.data.getLimitByType(
                            isTierLevelOne = userInfo.isTierLevelOne,
                            transactionType = TierTransactionType.DEPOSIT
                        )?.currency ?: "",
                        depositDisallowed = getTierLimitsResult.data.isLimitDisallowed(
                            isTierLevelOne = userInfo.isTierLevelOne,
                            transactionType = TierTransactionType.DEPOSIT
                        ),
                        tierLimitDecimals = currenciesResult
                            .firstOrNull {
                                // Decimals come from the first currency whose code matches the
                                // limit currency ignoring case. For example, code usd with 2
                                // decimals matches limit currency USD and gives 2. A null limit
                                // currency matches nothing and leaves 0.
                                it.code.equals(
                                    ignoreCase = true,
                                    other = getTierLimitsResult.data.getLimitByType(
                                        isTierLevelOne = userInfo.isTierLevelOne,
                                        transactionType = TierTransactionType.DEPOSIT
                                    )?.currency
                                )
                            }?.decimals ?: 0,
                        guard = evaluateGuard(
                            isTierLevelOne = userInfo.isTierLevelOne,
                            depositDisallowed = getTierLimitsResult.data.isLimitDisallowed(
                                isTierLevelOne = userInfo.isTierLevelOne,
                                transactionType = TierTransactionType.DEPOSIT
                            ),
                            depositLimitTierItem = DepositTierLimit(
                                value = getTierLimitsResult.data.getLimitByType(
                                    isTierLevelOne = userInfo.isTierLevelOne,
                                    transactionType = TierTransactionType.DEPOSIT
                                )?.limitLeftToSpend() ?: BigDecimal.ZERO,
                                currencyCode = getTierLimitsResult.data.getLimitByType(
                                    isTierLevelOne = userInfo.isTierLevelOne,
                                    transactionType = TierTransactionType.DEPOSIT
                                )?.currency ?: "",
                                decimals = currenciesResult
                                    .firstOrNull {
                                        // Same lookup as tierLimitDecimals, so the guard and the
                                        // result carry the same precision for the same data;
                                        // showCurrencyCode is fixed to true here.
                                        it.code.equals(
                                            ignoreCase = true,
                                            other = getTierLimitsResult.data.getLimitByType(
                                                isTierLevelOne = userInfo.isTierLevelOne,
                                                transactionType = TierTransactionType.DEPOSIT
                                            )?.currency
                                        )
                                    }?.decimals ?: 0,
                                showCurrencyCode = true
                            ),
                            disabledFeatures = featureStatusResult.disabledFeatures
                        )
                    )
                }.flatMap { lastResult ->
                    if (lastResult.guard == DepositFiatGuard.None) {
                        // The response's data becomes depositFiatInfo, and every other field is
                        // copied from ResultOne, so the two results differ only by that field.
                        // Wrapping in Single.just inside flatMap acts as a plain map.
                        createDepositSingle.flatMap { depositResult ->
                            Single.just(
                                Result(
                                    appCurrency = lastResult.appCurrency,
                                    currencies = lastResult.currencies,
                                    depositFiatInfo = depositResult.data,
                                    userCountries = lastResult.userCountries,
                                    country = lastResult.country,
                                    isTierLevelOne = lastResult.isTierLevelOne,
                                    depositLimit = lastResult.depositLimit,
                                    depositCurrencyCode = lastResult.depositCurrencyCode,
                                    tierLimitDecimals = lastResult.tierLimitDecimals,
                                    depositDisallowed = lastResult.depositDisallowed,
                                    guard = lastResult.guard,
                                )
                            )
                        }
                    } else {
                        // Blocked path: no deposit is requested and depositFiatInfo is null, so a
                        // null value here goes together with a guard other than None.
                        Single.just(
                            Result(
                                appCurrency = lastResult.appCurrency,
                                currencies = lastResult.currencies,
                                depositFiatInfo = null,
                                userCountries = lastResult.userCountries,
                                country = lastResult.country,
                                isTierLevelOne = lastResult.isTierLevelOne,
                                depositLimit = lastResult.depositLimit,
                                depositCurrencyCode = lastResult.depositCurrencyCode,
                                tierLimitDecimals = lastResult.tierLimitDecimals,
                                depositDisallowed = lastResult.depositDisallowed,
                                guard = lastResult.guard,
                            )
                        )
                    }
                }
            }
        }
    }

    // A disabled deposit feature wins over the tier one limit; otherwise no guard applies
    private fun evaluateGuard(
        isTierLevelOne: Boolean,
        depositDisallowed: Boolean,
        depositLimitTierItem: DepositTierLimit,
        disabledFeatures: List<FeatureStatus>
    ): DepositFiatGuard {
        // The lookup runs over the disabled feature list with the deposit type, and a non-null
        // result is what selects DisabledFeature.
        val featureData = disabledFeatures.findEnabledFeatureData(type = FeatureStatusType.DEPOSIT)
        return when {
            featureData != null -> DepositFiatGuard.DisabledFeature.createFrom(featureData)
            // Tier one users whose deposit limit is disallowed get the remaining limit as a guard.
            // For example, tier one, disallowed, 0 left in USD with 2 decimals gives
            // TierLevelOneLimit of 0 USD, while a user not at tier one with the same limit gets
            // None.
            isTierLevelOne && depositDisallowed -> DepositFiatGuard.TierLevelOneLimit(
                value = depositLimitTierItem.value,
                currencyCode = depositLimitTierItem.currencyCode,
                decimals = depositLimitTierItem.decimals,
                showCurrencyCode = depositLimitTierItem.showCurrencyCode
            )
            else -> DepositFiatGuard.None
        }
    }

    /**
     * Final output. depositFiatInfo is filled from the create response only when guard is None and
     * is null otherwise; all other fields describe the limit and guard state.
     */
    data class Result(
        val appCurrency: String,
        val currencies: List<Currency>,
        val depositFiatInfo: DepositFiatInfo?,
        val userCountries: List<UserCountry>,
        val country: String,
        val isTierLevelOne: Boolean,
        val depositLimit: BigDecimal,
        val depositCurrencyCode: String,
        val tierLimitDecimals: Int,
        val depositDisallowed: Boolean,
        val guard: DepositFiatGuard,
    )

    /**
     * Value emitted by the zip: the same fields as Result minus deposit info, which is only known
     * after the guard has allowed the create call.
     */
    data class ResultOne(
        val appCurrency: String,
        val currencies: List<Currency>,
        val userCountries: List<UserCountry>,
        val country: String,
        val isTierLevelOne: Boolean,
        val depositLimit: BigDecimal,
        val depositCurrencyCode: String,
        val tierLimitDecimals: Int,
        val depositDisallowed: Boolean,
        val guard: DepositFiatGuard,
    )

    /**
     * Remaining deposit limit with its currency and display precision, built only to feed
     * evaluateGuard, which copies it into TierLevelOneLimit.
     */
    data class DepositTierLimit(
        val value: BigDecimal,
        val currencyCode: String,
        val decimals: Int,
        val showCurrencyCode: Boolean,
    )

    /**
     * Inputs. A null toCurrency or countryCode falls back to the counter currency or the user's
     * profile country, while amount and fromCurrency go straight into the deposit body.
     */
    data class Params(
        val fromCurrency: String,
        val toCurrency: String?,
        val countryCode: String?,
        val amount: BigDecimal
    )
}
