/*
 * Drives the referral screen. initialize seeds a blank ReferralState and starts a load. Each load
 * runs the referrals use case through ReferralObserver, which turns the response into formatted
 * texts, a month list and visibility flags, published as an LceState on state. User actions call
 * the post*Event methods, which read the latest state data and the cached reward amount and emit
 * one ReferralEvent on event. initialize must run first, because later loads copy over the data it
 * seeded, and the use case is disposed in onCleared.
 */
package net.solrarel.app.referral

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.solrarel.app.base.BaseViewModel
import app.error.UseCaseError
import app.util.CurrencyFormatter
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.common.lce.LceState
import app.common.SingleLiveEvent
import logging.Timber2
import net.solrarel.app.R
import net.solrarel.app.referral.allreferrals.ReferralItem
import net.solrarel.app.referral.allreferrals.ReferralByMonthItem
import net.solrarel.app.referral.allreferrals.ReferralHeaderItem
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.referral.ReferralSummaryByMonth
import net.solrarel.data.useCase.api.ReferralsUseCase
import net.solrarel.app.referral.ReferralPayload
import net.solrarel.app.referral.ReferralStatus2 as ReferralStatus
import app.files.ScreenContext
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ReferralViewModel(
    private val getReferrals: ReferralsUseCase,
    private val resourceProvider: ScreenContext,
    private val analytics: AnalyticsTracker,
) : BaseViewModel() {

    /**
     * Each update replaces the whole LceState, and setValue on it requires the main thread.
     */
    private val _state = MutableLiveData<LceState<ReferralState>>()
    val state: LiveData<LceState<ReferralState>> get() = _state

    /**
     * Filled only by the post*Event methods, through postValue.
     */
    private val _event = SingleLiveEvent<ReferralEvent>()
    val event: LiveData<ReferralEvent> get() = _event

    /**
     * Parses the yyyy-MM-dd date of each monthly summary; month names in the outputs follow the
     * device's default locale.
     */
    private val dateFormatInput = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * Label for each month row: a short month name and a four-digit year.
     */
    private val dateFormatOutput = SimpleDateFormat("MMM yyyy", Locale.getDefault())
    /**
     * Formats the campaign end date used in the valid-until text.
     */
    private val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())

    private var payload: ReferralPayload? = null
    /**
     * Reward amount used in the share text, set only when a matching currency is found. It is
     * never cleared, so a later load with no match keeps the previous value; while it is null, the
     * share events post nothing.
     */
    private var referRewardAmount: String? = null
    /**
     * Kept so handleReferrals has a base to copy when state holds no data, for example after an
     * error.
     */
    private var initialState: ReferralState? = null

    override fun onCleared() {
        super.onCleared()
        getReferrals.dispose()
    }

    fun initialize(payload: ReferralPayload) {

        // Seeds a state with every block hidden, empty texts, a referral count of "0" and
        // isCampaignValid true, so there is data to copy before the first response.
        this.payload = payload
        val initState = ReferralState(
            showScreen = false,
            showHeader = false,
            showData = false,
            showLink = false,
            showInfo = false,
            showExpiredWithData = false,
            showTradingBonus = false,
            link = "",
            title = "",
            subtitle = "",
            icon = 0,
            bonusDescription = "",
            referralValidUntil = "",
            showValidUntil = false,
            earnedBonus = "",
            tradingBonus = "",
            totalReferredUsers = resourceProvider.getFormattedString(
                R.string.refer_number_of_referrals, "0"
            ),
            referralsByMonth = emptyList(),
            referralTermsLink = "",
            referralInfoLink = "",
            isCampaignValid = true,
            referral = null,
        )
        initialState = initState
        // Published as not loading; onStart of the following load switches isLoading on.
        _state.value = LceState(isLoading = false, data = initState)

        load(true)
    }

    fun refresh() {
        // Reloads without re-seeding, so the copy in handleReferrals starts from the data
        // currently shown.
        load()
    }

    fun load(init: Boolean = false) {
        // Each call subscribes a fresh ReferralObserver with a Unit parameter and the default
        // scheduler transformer.
        getReferrals.subscribeSingle(
            ReferralObserver(init), Unit,
            SchedulerTransformers.defaultTransformer()
        )
    }

    /**
     * Turns one ReferralsResult or one error from a single load into state updates.
     */
    inner class ReferralObserver(private val init: Boolean) : DisposableSingleObserver<ReferralsUseCase.ReferralsResult>() {

        override fun onStart() {
            super.onStart()
            Timber2.e("[app] referral onStart")

            // Keeps the previous data while loading, so a refresh does not blank the screen.
            val currentState = _state.value?.data
            _state.value = LceState(isLoading = true, data = currentState)
        }

        override fun onSuccess(t: ReferralsUseCase.ReferralsResult) {
            Timber2.e("[app] referral onSuccess response:$t")
            handleReferrals(t)
        }

        override fun onError(e: Throwable) {
            Timber2.e("[app] referral onError:$e")
            // Drops the data entirely; the next success therefore copies from initialState instead
            // of from the last values shown.
            _state.value = LceState(
                isLoading = false, data = null,
                error = UseCaseError("", e, Unit)
            )
        }

        private fun handleReferrals(response: ReferralsUseCase.ReferralsResult) {
            // With no referral, the state is left as onStart set it, with loading still on.
            val referral = response.referral ?: return

            // extract data from response, format text
            val totalUsers = referral.summary.totalReferredUsers.toString()
            val referralSummaryByMonth: Iterable<ReferralSummaryByMonth> = referral.summary.byMonth

            // create referral items list for adapter
            var dataList = ArrayList<ReferralItem>()
            for (item in referralSummaryByMonth) {
                // The elvis only covers a null parse result; in that case the row is labelled with
                // the current month.
                val date = dateFormatInput.parse(item.date) ?: Date()

                val formattedDate = dateFormatOutput.format(date)
                // Month rewards use the referral's currency code, two fixed decimals and a symbol.
                val formattedAmount = CurrencyFormatter.formatCurrency(
                    amount = item.amount,
                    currencyCode = referral.currencyCode,
                    explicitDecimalCount = 2,
                    showSymbol = true,
                )

                val monthItem = ReferralByMonthItem(
                    month = formattedDate,
                    users = item.count,
                    reward = formattedAmount,
                    showTradingBonusLabel = item.tradingBonus
                )

                // Rows keep the order of the response's byMonth entries.
                dataList.add(monthItem)
            }

            val formattedReferralEarned = CurrencyFormatter.formatCurrency(
                amount = referral.summary.earned,
                currencyCode = referral.currencyCode,
                explicitDecimalCount = 2,
                showSymbol = true
            )
            val formattedTradingBonus = CurrencyFormatter.formatCurrency(
                amount = referral.summary.tradingBonus.available,
                currencyCode = referral.currencyCode,
                explicitDecimalCount = 2,
                showSymbol = true
            )

            // The header is inserted at index 0 after the loop, so the list is one header followed
            // by one row per month; with no months it holds only the header.
            dataList.add(0, ReferralHeaderItem())

            val formatDate = dateFormat

//            campaignEndTimestamp is in seconds
            var campaignEndTimestamp = referral.campaignEndTimestamp?.times(1000)
//          will default to system datetime if campaignEndTimestamp is null
            val formattedDate = formatDate.format(
                campaignEndTimestamp
                    ?: System.currentTimeMillis())
            val termsValidUntil = resourceProvider.getFormattedString(
                R.string.refer_terms_valid_until, formattedDate)

//            a missing end date counts as an active campaign; campaignEndTimestamp is already in milliseconds here
            val isCampaignActive = if (campaignEndTimestamp != null){
                campaignEndTimestamp > System.currentTimeMillis()
            } else {
                true
            }

            // The status combines campaign activity with whether anything was earned; only
            // strictly positive earnings count, so zero earned counts as no data.
            val resolveStatus =   ReferralStatus.ReferralStatusResolver.INSTANCE.resolve(
                isCampaignActive,
                referral.summary.earned > BigDecimal.ZERO,
            )

            // The title, subtitle and icon below all switch on this one flag.
            val isFullyExpired = resolveStatus != ReferralStatus.CAMPAIGN_VALID && resolveStatus != ReferralStatus.CAMPAIGN_EXPIRED_WITH_DATA

            val title = if (isFullyExpired){
                resourceProvider.getString(R.string.refer_no_campaigns)
            }else{
                resourceProvider.getString(R.string.refer_earn_rewards)
            }

            val subtitle =if (isFullyExpired){
                resourceProvider.getString(R.string.refer_program_inactive_subtitle)
            }else{
                referral.mobileSubtitle
            }

            val headerIcon = if (isFullyExpired){
                R.drawable.ic_referral_error
            }else{
                R.drawable.ic_referral
            }

            // Only a strictly positive available trading bonus shows its block.
            val showTradingBonus = referral.summary.tradingBonus.available > BigDecimal.ZERO

            // Matches currency codes case-insensitively and takes the first hit; a null currency
            // list or no match leaves referRewardAmount unchanged.
            val currency = response.currencies?.find { r -> r.code.equals(referral.currencyCode,true) }
            currency?.let {
                val bonus = BigDecimal(referral.policy.bonus)
                // Unlike the amounts above, this passes the currency's symbol as currencyCode and
                // uses the currency's own decimal count instead of two.
                referRewardAmount = CurrencyFormatter.formatCurrency(
                    amount = bonus,
                    currencyCode = currency.currencySymbol,
                    explicitDecimalCount = currency.decimals ,
                    showSymbol = true
                )
            }

            // Copies the current data so fields not set here keep their seeded values; with no
            // current data the seeded initial state is copied instead.
            val data = _state.value?.data ?: initialState
            // Visibility by status: CAMPAIGN_VALID shows header, link and info; CAMPAIGN_EXPIRED
            // shows only the header; CAMPAIGN_VALID_WITH_DATA shows data, link and info;
            // CAMPAIGN_EXPIRED_WITH_DATA shows data and the expired-with-data block.
            val currentState = data?.copy(
                //summary block
                showScreen = true,
                //invites and reward block
                showHeader = (resolveStatus == ReferralStatus.CAMPAIGN_VALID || resolveStatus == ReferralStatus.CAMPAIGN_EXPIRED),
                //termsBlock
                showData = (resolveStatus == ReferralStatus.CAMPAIGN_VALID_WITH_DATA || resolveStatus == ReferralStatus.CAMPAIGN_EXPIRED_WITH_DATA),
                showLink = (resolveStatus == ReferralStatus.CAMPAIGN_VALID || resolveStatus == ReferralStatus.CAMPAIGN_VALID_WITH_DATA),
                showInfo = (resolveStatus == ReferralStatus.CAMPAIGN_VALID || resolveStatus == ReferralStatus.CAMPAIGN_VALID_WITH_DATA),

                showExpiredWithData = (resolveStatus == ReferralStatus.CAMPAIGN_EXPIRED_WITH_DATA),

                link = referral.referralUrl,
                title = title, subtitle = subtitle, icon = headerIcon,
                bonusDescription = referral.bonusDescriptionText,
                referralValidUntil = termsValidUntil,
                showValidUntil = referral.campaignEndTimestamp != null,
                earnedBonus = formattedReferralEarned,
                tradingBonus = formattedTradingBonus,
                totalReferredUsers = resourceProvider.getFormattedString(
                    R.string.refer_number_of_referrals, totalUsers
                ),
                referralsByMonth = dataList,
                referralTermsLink = referral.termsUrl,
                referralInfoLink = referral.faqUrl,
                referral = referral,
                isCampaignValid = isCampaignActive,
                showTradingBonus = showTradingBonus
            )

            // If initialize never ran, both data and currentState are null, so this publishes a
            // finished state with no data.
            _state.value =
                LceState(isLoading = false, data = currentState, error = null)
        }
    }

    /**
     * Needs both a loaded referral and a reward amount; if either is missing, nothing is posted.
     */
    fun postShowAllEvent() {
        val data = _state.value?.data
        data?.referral?.let {

            referRewardAmount?.let { referRewardAmount ->

                val referralLink = data.referralLink

                val shareText = resourceProvider.getString(R.string.ref_share_body)
                // The share body format takes the reward amount first and the referral link
                // second.
                val body = String.format(
                    shareText,
                    referRewardAmount,
                    referralLink
                )

                _event.postValue(ReferralEventShowAll(it, data.dataList, body))
            } 

        }
    }

    /**
     * Uses the same guards and share text as postShowAllEvent, but sends only the body.
     */
    fun postInviteEvent() {
        val data = _state.value?.data
        data?.referral?.let {

            referRewardAmount?.let { referRewardAmount ->

            val referralLink = data.referralLink

            val shareText = resourceProvider.getString(R.string.ref_share_body)
            val body = String.format(
                shareText,
                referRewardAmount,
                referralLink
            )
            _event.postValue(ReferralEventInvite(body))
            }

        }
    }

    fun postShowInfoEvent() {
        val data = _state.value?.data
        // Needs only state data, not a loaded referral, so it can fire with the seeded values
        // before the first success.
        data?.let {
            _event.postValue(ReferralEventShowInfo(data.faqLink))
        }
    }

    fun postShowTermsEvent() {
        val data = _state.value?.data
        // Guarded the same way as the info event: any state data is enough.
        data?.let {
            _event.postValue(ReferralEventShowTerms(data.termsLink))
        }
    }

    fun postCopyLinkEvent() {
        val data = _state.value?.data
        // Unlike the info and terms events, this one requires a loaded referral.
        data?.referral?.let {
            _event.postValue(ReferralEventCopied(data.referralLink))
        }
    }
}
