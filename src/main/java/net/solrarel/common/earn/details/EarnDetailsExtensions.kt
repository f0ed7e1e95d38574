/*
 * Adapts earn data and helpers to the names the earn details code uses. It gives property views
 * over EarnOption's check methods, EarnHistory results and LceState, a renamed-argument path into
 * CurrencyFormatter, a shortcut that runs a SingleUseCase, and create overloads. These overloads
 * map the screen's analytics terms onto the parameter names of the event factories. Each member
 * only forwards to one call and adds no logic of its own.
 */
package net.solrarel.common.earn.details

import app.analytics.AnalyticsEvent2
import app.common.lce.LceState
import app.error.SingleUseCase
import app.error.UseCaseError
import app.providers.AppTypeProvider
import app.util.CurrencyFormatter
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import java.math.BigDecimal
import net.solrarel.data.model.remote.earn.EarnHistory
import net.solrarel.data.model.remote.earn.EarnOption
import net.solrarel.data.useCase.api.staking.GetEarnHistory

/**
 * Property forms of EarnOption's action checks, as the earn view models read them.
 */
val EarnOption.isSubscribeType: Boolean
    get() = isSubscribeType()

val EarnOption.isUnsubscribeType: Boolean
    get() = isUnsubscribeType()

val EarnOption.isOptInType: Boolean
    get() = isOptInType()

val EarnOption.isOptOutType: Boolean
    get() = isOptOutType()

/**
 * Each of these properties calls its method on every read, so nothing is cached.
 */
val EarnOption.isAutoStakeable: Boolean
    get() = isAutoStakeable()

/**
 * Copies the state with a new loading flag, keeping data and error unless they are given.
 */
fun <T> LceState<T>.copy(
    loading: Boolean,
    data: T? = this.data,
    error: UseCaseError? = this.error,
): LceState<T> = LceState(isLoading = loading, data = data, error = error)

/**
 * Runs the use case: subscribes observer to its Single for params, composed with transformers.
 */
fun <P, T : Any> SingleUseCase<P, *>.createSingle(
    observer: DisposableSingleObserver<T>,
    params: P,
    transformers: SingleTransformer<T, T>,
) = execute(observer, params, transformers)

/**
 * The amount with the given symbol and decimals, e.g. "€12.50"; without withSymbol just "12.50".
 */
fun CurrencyFormatter.formatCurrency(
    amount: BigDecimal?,
    currencySymbol: String?,
    decimals: Int?,
    withSymbol: Boolean,
): String = formatCurrency(
    amount = amount,
    currencyCode = currencySymbol,
    explicitDecimalCount = decimals,
    showSymbol = withSymbol,
)

val GetEarnHistory.Result.history: List<EarnHistory>
    get() = items

/**
 * Maps the screen's terms onto the factory's parameters: currency to currencyCode, earnYield to
 * rewardApy, term to durationPeriod, distributionPeriod to distributionType, type to yieldType,
 * and balanceAvailable to isOwned.
 */
fun AnalyticsEvent2.EarnAssetInformationPageEvent.Companion.create(
    appTypeProvider: AppTypeProvider,
    source: String,
    currency: String,
    earnYield: String,
    term: String,
    distributionPeriod: String,
    type: String,
    balanceAvailable: Boolean,
) = create(
    appTypeProvider = appTypeProvider,
    source = source,
    currencyCode = currency,
    rewardApy = earnYield,
    durationPeriod = term,
    distributionType = distributionPeriod,
    yieldType = type,
    isOwned = balanceAvailable,
)

/**
 * Uses the same renaming as above, and sends the crypto and fiat balances as cryptoAmount and
 * fiatAmount. The arguments go by name, so the factory's order of fiat currency before crypto
 * currency does not matter here.
 */
fun AnalyticsEvent2.EarnDepositInsufficientBalanceEvent.Companion.create(
    appTypeProvider: AppTypeProvider,
    cryptoBalance: BigDecimal,
    fiatBalance: BigDecimal,
    cryptoCurrency: String,
    fiatCurrency: String,
    earnYield: String,
    term: String,
    distributionPeriod: String,
    type: String,
) = create(
    appTypeProvider = appTypeProvider,
    cryptoAmount = cryptoBalance,
    fiatAmount = fiatBalance,
    fiatCurrencyCode = fiatCurrency,
    cryptoCurrencyCode = cryptoCurrency,
    rewardApy = earnYield,
    durationPeriod = term,
    distributionType = distributionPeriod,
    yieldType = type,
)
