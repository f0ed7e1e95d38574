/*
 * Runs a trade screen: onCreate reads the trade payload from the fragment arguments and hands it
 * to a fragment-scoped view model, and onViewCreated subscribes to that view model's trade, UI,
 * filter and event streams plus an activity-scoped refresh stream. User input from the numeric
 * keyboard, swap icon, trade button, section cards and filter chips is forwarded to the view
 * model, and its state and events flow back to update views or navigate. The view model must be
 * created and given its payload in onCreate before onViewCreated starts observing, since every
 * observer reads from it.
 */
package net.solrarel.common.fragments.trade

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.logging.AppLog
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import java.io.Serializable
import kotlin.reflect.full.isSubclassOf
import kotlinx.android.synthetic.main.fragment_simple_trade.*
import kotlinx.android.synthetic.main.fragment_simple_trade.view.*
import app.error.UseCaseError as LceError
import app.common.lce.LceState
import app.common.lce.LceSubscriber
import net.solrarel.app.R
import net.solrarel.common.extensions.observeNotNull
import net.solrarel.common.extensions.popBack
import net.solrarel.common.extensions.putArgument
import net.solrarel.common.fragments.paymentmethod.PaymentMethodFragment
import net.solrarel.common.helpers.ViewHelpers
import net.solrarel.common.navigation.TradeNavigationController
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.app.viewmodels.RefreshEvent
import net.solrarel.common.refresh.RefreshTriggered
import net.solrarel.common.ui.base.BaseFragment2
import net.solrarel.common.widgets.filter.FilterItemListener
import net.solrarel.commondomain.model.FilterSubItem
import net.solrarel.common.widgets.filter.FilterSubSectionStretch
import net.solrarel.common.widgets.keyboard.KeyboardNumeric
import net.solrarel.data.model.remote.payment.PaymentMethod

class SimpleTradeFragment : BaseFragment2(), CurrencyPicker.TradeActions {

    companion object {
        private const val KEY_PAYLOAD = "trade_payload"

        /**
         * The payload is stored under KEY_PAYLOAD, and onCreate reads it back from there; a
         * fragment created without going through this method fails in onCreate when the payload is
         * required.
         */
        fun create(payload: SimpleTradePayload): SimpleTradeFragment {
            val fragment = SimpleTradeFragment()
            fragment.putArgument(KEY_PAYLOAD, payload)
            return fragment
        }
    }


    /**
     * The trade view model belongs to this fragment, while the refresh view model is taken from
     * the activity, so refresh events are shared with other fragments of the same activity.
     */
    private lateinit var viewModel: SimpleTradeViewModel
    private lateinit var refreshCommonViewModel: RefreshCommonViewModel
    /**
     * Nothing in this class assigns this, so it must be set from outside before handleEvent
     * receives a navigation event, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var navigationController: TradeNavigationController

    /**
     * Each emission of the trade state builds a new instance whose constructor immediately
     * dispatches the state through handle; the instance is not kept afterwards.
     */
    inner class TradeStateObserver(lce: LceState<TradeViewState>) :
        LceSubscriber<TradeViewState>() {

        init {
            handle(lce)
        }

        /**
         * The view may already be gone when an error arrives, so the snackbar is only shown when a
         * view exists; the error itself is not shown to the user.
         */
        override fun onError(error: LceError) {
            view?.let {
                Snackbar.make(
                    it,
                    getString(R.string.oops_something_went_wrong),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }

        override fun onLoading(loading: Boolean) {
            showLoading(loading)
        }

        /**
         * Runs on every content emission: the filter list and its listener are set again each
         * time, so the filter section always mirrors the latest state.
         */
        override fun onContent(data: TradeViewState) {
            AppLog.e("[app] trade onContent state:$data")
            updateBalance(data.balance)
            tvAvailableBalance.isVisible = data.availableBalanceVisible
            tvAvailableBalance.text = data.availableBalance
            btnTrade.isVisible = true
            btnTrade.text = data.buttonText
            btnTrade.setBackgroundResource(data.buttonBackground)
            lFilterSubSection.populateFilters(data.filters.toList())
            lFilterSubSection.setListener(filterListener)
            lFilterSubSection.invalidate()

            ViewHelpers.setVisible(lCard, data.cardVisible)
            tvName.text = data.name
            tvMask.text = data.mask

            ViewHelpers.setVisible(lWallet, data.walletVisible)
            // These lookups go through view!!, so a content emission after the view is destroyed
            // would throw here.
            view!!.tvWalletName.text = data.walletName
            view!!.tvBalance.text = data.walletBalance

            // With no URL, no load is started and the icon view keeps whatever image it already
            // had.
            data.paymentIconUrl?.let {
                Glide.with(view!!.ivPaymentMethodIcon).load(it).into(view!!.ivPaymentMethodIcon)
            }
            ViewHelpers.setVisible(lAch, data.achVisible)
            view!!.tvAccountType.text = data.accountType
            view!!.tvInstitution.text = data.institution
            view!!.tvMaskAccountNumber.text = data.accountNumber

            ViewHelpers.setVisible(lCard, data.cardVisible)
            view!!.tvName.text = data.name
            view!!.tvMask.text = data.mask

            view!!.tvDescription.text = data.description

            // A null icon leaves the previous image in place rather than clearing it.
            data.icon?.let {
                view!!.ivIcon.setImageResource(it)
            }

        }
    }

    /**
     * Only the four listed event types cause any action; every other TradeEvent is ignored.
     */
    private fun handleEvent(event: TradeEvent) {
        when (event) {
            is TradeNavigateEvent -> {
                navigationController.navigateToTradeScreen(event.payload)
            }

            is PaymentMethodSelectEvent -> {
                // The selection made on the payment method screen comes back through this listener
                // and goes straight to the view model, which then decides the new state.
                navigationController.navigateToPaymentMethod(event.payload,
                    object : PaymentMethodFragment.PaymentMethodListener {
                        override fun onPaymentMethodSelected(paymentMethod: PaymentMethod) {
                            viewModel.onPaymentMethodSelected(paymentMethod)
                        }
                    })
            }

            is NavigateDetailsEvent -> {
                navigationController.navigateToDetails(event.payload)
            }
            is SetAmountEvent -> {
                // The event's payload decides whether the decimal key is shown, for example hiding
                // it for amounts that allow no fraction.
                lKeyboardNumeric.setDecimalVisible(event.payload)
            }
            else -> {
            }
        }
    }

    /**
     * Only RefreshTriggered leads to a reload; any other refresh event is ignored.
     */
    private fun handleCommonEvent(event: RefreshEvent) {
        when (event) {
            is RefreshTriggered -> {
                viewModel.reload()
            }
            else -> {
            }
        }
    }

    /**
     * This observer is registered with plain observe, so a null value does reach it and clears the
     * current filter selection.
     */
    private val filterObserver = Observer<FilterSubItem> {
        AppLog.e("[app] withdraw percentage filterObserver:$it")
        if (it == null) {
            lFilterSubSection.clearSelection()
        } else {
            lFilterSubSection.selectFilterItem(it, false, false)
        }
    }

    /**
     * Only the id of the chosen item is passed on; the view model works out the resulting state.
     */
    private val filterListener = object : FilterItemListener {
        override fun onItemSelected(filterSubItem: FilterSubItem) {
            viewModel.onFilterSelected(filterSubItem.id)
        }
    }

    /**
     * The toolbar uses a close icon, and its back click pops this fragment off the back stack.
     */
    private fun configureToolbar() {
        setupToolbar(requireContext(), R.drawable.ic_close)
        setOnBackClick {
            popBack()
        }
        setupLayout()
    }

    override fun onRefresh() {
        super.onRefresh()
        viewModel.refresh()
    }

    /**
     * Stops view model updates while the screen is paused.
     */
    override fun onPauseUpdates() {
        viewModel.stopUpdates()
    }

    override fun onTradeClick() {
        viewModel.onTradeClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        refreshCommonViewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(RefreshCommonViewModel::class.java)
        // viewModelFactory is used for both view models, so they share the same construction
        // setup.
        viewModel = ViewModelProvider(this, viewModelFactory).get(SimpleTradeViewModel::class.java)
        // The payload is read back according to how its type can be stored in a Bundle
        var payload: SimpleTradePayload? = null
        val args = arguments
        if (args != null) {
            payload = when {
                // Kotlin reflection on the payload class picks the Bundle getter; Parcelable is
                // checked first, so a type that is both Parcelable and Serializable is read as
                // Parcelable.
                SimpleTradePayload::class.isSubclassOf(Parcelable::class) ->
                    args.getParcelable<Parcelable>(KEY_PAYLOAD) as SimpleTradePayload
                SimpleTradePayload::class.isSubclassOf(Serializable::class) ->
                    args.getSerializable(KEY_PAYLOAD) as SimpleTradePayload
                else -> throw UnsupportedOperationException("Not yet implemented")
            }
        }
        // Missing arguments leave payload null and throw here; a missing key instead fails at the
        // cast in the branch above.
        viewModel.setPayload(payload!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        inflateLayout(inflater, R.layout.fragment_simple_trade)
        // The inflated layout's root from binding() becomes the fragment view that the synthetic
        // view lookups then search.
        return binding().rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every observer is tied to viewLifecycleOwner, so it is removed when the view is
        // destroyed and added again when a new view is created.
        refreshCommonViewModel.refreshEvents().observeNotNull(viewLifecycleOwner) {
            handleCommonEvent(it)
        }
        viewModel.tradeState().observeNotNull(viewLifecycleOwner) {
            TradeStateObserver(it)
        }
        viewModel.uiState().observeNotNull(viewLifecycleOwner) {
            tvBaseCode.text = it.baseCode
            tvBaseAmount.text = it.baseAmount
            tvBaseAmount.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    it.baseColor
                )
            )
            tvCounterCode.text = it.counterCode
            tvCounterAmount.text = it.counterAmount
            btnTrade.isEnabled = it.buttonEnabled
            tvCounterApproxLabel.isInvisible = !it.counterApproxVisible
            tvBaseApproxLabel.isInvisible = !it.baseApproxVisible
            tvErrorLabel.isInvisible = !it.errorVisible
            tvErrorLabel.text = it.errorText
            // When arrowEnabled is set, both the currency code and the arrow open the same picker;
            // otherwise their click listeners are removed and the arrow is made INVISIBLE, so it
            // still keeps its space in the layout.
            if (it.arrowEnabled) {
                tvBaseCode.setOnClickListener {
                    CurrencyPicker.of(this).show(childFragmentManager, "fiat_currency_picker_fragment")
                }
                icArrow.setOnClickListener {
                    CurrencyPicker.of(this).show(childFragmentManager, "fiat_currency_picker_fragment")
                }
                icArrow.visibility = View.VISIBLE
            } else {
                tvBaseCode.setOnClickListener(null)
                icArrow.setOnClickListener(null)
                icArrow.visibility = View.INVISIBLE
            }
        }
        viewModel.filters().observe(viewLifecycleOwner, filterObserver)
        viewModel.events().observeNotNull(viewLifecycleOwner) {
            handleEvent(it)
        }
        configureToolbar()
        lKeyboardNumeric.setListener(keyboardListener)
        ivSwitch.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The target is relative to the current angle, taken down to a whole half turn, so
                // each tap adds another half turn, for example 0 to -180 to -360, instead of
                // flipping back and forth.
                val currentRotation = kotlin.math.floor(ivSwitch.rotation / 180f) * 180f
                val toRotation = currentRotation - 180f
                ivSwitch.animate()
                    .setInterpolator(androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                    .rotation(toRotation)
                    .setDuration(200)
                    .start()
                // The swap is requested right away, not when the 200 ms rotation ends.
                viewModel.swapCurrencies()
            }
        })
        // The button starts disabled; only a uiState emission with buttonEnabled turns it on.
        btnTrade.isEnabled = false
        btnTrade.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                viewModel.onSubmit()
            }
        })

        // The card, wallet and bank account sections all go to the same onSectionClick handler.
        lCard.setOnClickListener(cardClickListener)
        lWallet.setOnClickListener(walletClickListener)
        lAch.setOnClickListener(achClickListener)
    }

    override fun onRetry() {
        viewModel.reload()
    }

    override fun onBack() {
        viewModel.onBack()
    }

    private val walletClickListener = View.OnClickListener {
        viewModel.onSectionClick()
    }

    private val achClickListener = View.OnClickListener {
        viewModel.onSectionClick()
    }

    private val cardClickListener = View.OnClickListener {
        viewModel.onSectionClick()
    }

    private val keyboardListener = object : KeyboardNumeric.KeyListener {
        override fun onDigit(value: String) {
            viewModel.onDigitEntered(value)
        }

        override fun onBackspace() {
            viewModel.onBackspace()
        }

        // Always returns true after forwarding the long press to the view model.
        override fun onBackspaceLongClick(): Boolean {
            viewModel.onBackspaceLongClick()
            return true
        }

        // The decimal key goes through the same entry path as digits, so the view model receives
        // the separator as an ordinary entered character.
        override fun onDecimal(value: String) {
            viewModel.onDigitEntered(value)
        }
    }

    override fun onDestroyView() {

        // Only the default teardown runs; the view observers were already tied to the view
        // lifecycle.
        super.onDestroyView()
    }

}
