/*
 * Shows a review screen for one buy or sell trade and, once it is done, lays a completion panel
 * over it. onCreate reads the payload from the fragment arguments and hands it to
 * SimpleTradeOverviewViewModel. onViewCreated then subscribes three observers to that view model:
 * one fills the overview, one inflates the completed panel, and one handles enable, loading, error
 * and navigation events. Both confirm buttons call back into the view model, which decides when
 * each of those streams emits. The hardware back key is ignored.
 */
package net.solrarel.common.fragments.tradeoverview

import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar

import java.io.Serializable

import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf

import kotlinx.android.synthetic.main.fragment_simple_trade_overview.*
import kotlinx.android.synthetic.main.layout_trade_completed.*
import kotlinx.android.synthetic.main.layout_trade_completed.view.*

import net.solrarel.app.R
import net.solrarel.common.base.fragments.BaseFragment2
import net.solrarel.common.extensions.goBack
import net.solrarel.common.extensions.observeNonNull
import net.solrarel.common.extensions.setArgument
import net.solrarel.common.helpers.ExternalLinkOpener
import net.solrarel.common.helpers.ViewHelpers
import net.solrarel.common.navigation.TradeNavigationController
import app.common.SpannableBuilder
import net.solrarel.app.viewmodels.RefreshCommonViewModel

class SimpleTradeOverviewFragment : BaseFragment2() {

    companion object {
        /**
         * Stores the payload under "trade_overview_payload", the same key onCreate reads back, so
         * both places must change together.
         */
        fun newInstance(
            tradeOverviewPayload: SimpleTradeOverviewPayload
        ): SimpleTradeOverviewFragment {
            val fragment = SimpleTradeOverviewFragment()
            fragment.setArgument("trade_overview_payload", tradeOverviewPayload)
            return fragment
        }
    }

    /**
     * Public and lateinit, so a caller must assign it before any NavigateEvent arrives; reading it
     * unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var tradeNavigationController: TradeNavigationController

    private lateinit var viewModel: SimpleTradeOverviewViewModel
    private lateinit var refreshCommonViewModel: RefreshCommonViewModel

    /**
     * Runs for each completed state. Because attachToRoot is true, inflate adds the completed
     * layout as a child of lBaseFragmentContainer, on top of the overview views already in it, and
     * returns that container rather than the new layout.
     */
    private val completedStateObserver: (CompletedTradeState) -> Unit = { state ->
        if (state.shouldRefresh()) {
            refreshCommonViewModel.refresh(1L)
        }

        val completedTradeView = layoutInflater.inflate(
            R.layout.layout_trade_completed,
            view!!.findViewById<FrameLayout>(R.id.lBaseFragmentContainer),
            true
        )

        ViewHelpers.setVisible(ivCompletedCounterIcon, true)
        ViewHelpers.setVisible(tvCompletedCounterName, true)
        ViewHelpers.setVisible(tvCompletedCounterAmount, true)

        ViewHelpers.setShown(tvAchDisclaimer, state.showAchDisclaimer())

        tvCompletedTitle.text = state.title()
        ivCompletedIcon.setImageResource(state.iconRes())
        tvCompletedSubtitle.text = state.subtitle()
        tvCompletedDescription.text =
            state.description()

        state.baseIconUrl()?.let {
            // The icon is loaded only when a URL is present; with null, the image from the layout
            // stays.
            Glide.with(ivCompletedBaseIcon.context)
                .load(it)
                .into(ivCompletedBaseIcon)
        }

        tvCompletedBaseName.text = state.baseName()
        tvCompletedBaseAmount.text = state.baseAmount()
        state.baseAmountColor()?.let {
            // baseAmountColor is a color resource id, resolved through ContextCompat.getColor.
            // Null keeps the layout's text color.
            tvCompletedBaseAmount
                .setTextColor(ContextCompat.getColor(tvCompletedBaseAmount.context, it))
        }

        state.counterIconUrl()?.let {
            Glide.with(ivCompletedCounterIcon.context)
                .load(it)
                .into(ivCompletedCounterIcon)
        }

        tvCompletedCounterName.text =
            state.counterName()
        tvCompletedCounterAmount.text =
            state.counterAmount()
        state.counterAmountColor()?.let {
            tvCompletedCounterAmount.setTextColor(
                ContextCompat.getColor(tvCompletedCounterAmount.context, it)
            )
        }

        btnCompletedCta.text = state.ctaText()
        btnCompletedCta.setOnClickListener {
            // The CTA calls G0 on the parent fragment manager once, or twice when shouldPopTwice
            // is true.
            parentFragmentManager.G0()
            if (state.shouldPopTwice()) {
                parentFragmentManager.G0()
            }
        }

        state.feeAmount()?.let {
            // The fee row is only ever made visible here, never hidden. When feeAmount is null,
            // the layout's default visibility decides.
            ViewHelpers.setVisible(tvCompletedFeeLabel, true)
            ViewHelpers.setVisible(tvCompletedFeeAmount, true)
            // completedTradeView is the container returned by inflate, so this lookup searches the
            // whole container for the fee view.
            completedTradeView.tvCompletedFeeAmount.text = it
        }
    }

    /**
     * Rebinds the overview on each state. The buy and sell buttons and the approx label are only
     * switched to VISIBLE, never back, so a later state cannot hide them again.
     */
    private val stateObserver: (TradeOverviewState) -> Unit = { state ->
        setTitle(state.title())

        if (state.isBuy()) {
            // Buy and sell are checked independently, so a state that reports both shows both
            // buttons.
            btnConfirmBuy.visibility = View.VISIBLE
        }
        bindDisclaimer(state.isBuy())
        if (state.isSell()) {
            btnConfirmSell.visibility = View.VISIBLE
        }
        if (state.showApproxLabel()) {
            tvApproxLabel.visibility = View.VISIBLE
        }

        tvAmount.text = state.amount()

        ViewHelpers.setVisible(tvPaymentMethodTitle, state.paymentMethodVisible())
        ViewHelpers.setVisible(tvPaymentMethodDescription, state.paymentMethodVisible())
        ViewHelpers.setVisible(tvMask, state.paymentMethodVisible())
        ViewHelpers.setVisible(ivPaymentMethodIcon, state.paymentMethodVisible())

        tvPaymentMethodTitle.text = state.paymentMethodTitle()
        tvPaymentMethodDescription.text =
            state.paymentMethodDescription()
        ViewHelpers.setVisible(tvPaymentMethodDescription, state.paymentMethodDescription() != null)
        tvMask.text = state.maskText()

        state.paymentIconUrl()?.let {
            // Either icon source may be null, and each one is applied only when present.
            Glide.with(ivPaymentMethodIcon.context)
                .load(it)
                .into(ivPaymentMethodIcon)
        }
        state.paymentIconRes()?.let {
            ivPaymentMethodIcon.setImageResource(it)
        }

        tvSubTotalAmount.text = state.subTotal()
        tvTotalAmount.text = state.total()
        tvTotalLabel.text = state.totalLabel()

        ViewHelpers.setVisible(cbAgreeWithTerms, state.showTerms())
        ViewHelpers.setVisible(tvAgreeWithTerms, state.showTerms())

        cbAgreeWithTerms
            .setOnCheckedChangeListener { _, isChecked ->
                btnConfirmBuy.isEnabled = isChecked
                // Ticking the terms box enables or disables both buttons together.
                // EnableActionsEvent writes the same flags, so whichever runs last wins.
                btnConfirmSell.isEnabled = isChecked
            }
        tvAgreeWithTerms.movementMethod = LinkMovementMethod()

        if (state.tradingFee() != null) {
            // Unlike the buttons, the fee rows are switched both ways, so a later state without a
            // fee hides them again.
            tvTradingFeeLabel.visibility = View.VISIBLE
            tvTradingFee.visibility = View.VISIBLE
            tvTradingFee.text = state.tradingFee()
        } else {
            tvTradingFeeLabel.visibility = View.GONE
            tvTradingFee.visibility = View.GONE
        }

        if (state.instantServiceFee() != null) {
            tvInstantServiceFeeLabel.visibility = View.VISIBLE
            tvInstantServiceFee.visibility = View.VISIBLE
            tvInstantServiceFee.text = state.instantServiceFee()
        } else {
            tvInstantServiceFeeLabel.visibility =
                View.GONE
            tvInstantServiceFee.visibility = View.GONE
        }

        tvCompanyAddress.text = state.companyAddress()

        val terms = getString(R.string.ach_overview_terms_of_use)
        val termsLink = getString(R.string.ach_overview_terms_of_use_link)

        val parts = terms.split(termsLink)

        tvAgreeWithTerms.text = SpannableBuilder().apply {
            append(parts[0])
            pushSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // termsUrl is read from the captured state when the link is clicked, not when
                    // the text is built.
                    ExternalLinkOpener.open(requireContext(), state.termsUrl())
                }
            })
            append(termsLink)
            popSpan()
            append(parts[1])
        }.build()
    }

    /**
     * Events come from the view model. Error and navigation events both clear the loading
     * indicator before acting.
     */
    private val eventObserver: (TradeOverviewEvent) -> Unit = { event ->
        when (event) {
            is EnableActionsEvent -> {
                btnConfirmBuy.isEnabled = event.isEnabled()
                btnConfirmSell.isEnabled = event.isEnabled()
            }
            is ShowLoadingEvent -> setLoading(true)
            is HideLoadingEvent -> setLoading(false)
            is ShowErrorEvent -> {
                setLoading(false)

                // If the view is already gone, no snackbar is shown.
                view?.let { view ->
                    Snackbar.make(view, event.message(), Snackbar.LENGTH_SHORT).show()
                }
            }
            is NavigateEvent -> {
                setLoading(false)

                tradeNavigationController.navigate(event.destination())
            }
        }
    }

    /**
     * The toolbar back icon leads back through goBack, whereas onBackPressed below does nothing.
     */
    private fun setupToolbar() {
        val context = requireContext()
        setNavigationIcon(context, R.drawable.ic_back)
        setNavigationClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                goBack()
            }
        })
        setupLoading()
        setupErrors()
    }

    /**
     * The visibility follows the shown flag, but the text is rebuilt on every state either way.
     * The text comes from the format string split on "%s". It needs exactly two placeholders: "A
     * %s B %s C" gives ["A ", " B ", " C"], and split[2] must exist.
     */
    private fun bindDisclaimer(shown: Boolean) {
        ViewHelpers.setVisible(tvDisclaimer, shown)
        tvDisclaimer.movementMethod = LinkMovementMethod()

        val disclaimerText = getString(R.string.buy_sell_card_buy_disclaimer)
        val split = disclaimerText.split("%s")

        tvDisclaimer.text = SpannableBuilder().apply {
            append(split[0])
            // Each placeholder is replaced by its own string resource, made clickable to open an
            // external page.
            pushSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ExternalLinkOpener.open(requireContext(), "https://online.worldpay.com/")
                }
            })
            append(getString(R.string.buy_sell_card_buy_disclaimer_worldpay_link))
            popSpan()
            append(split[1])
            pushSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ExternalLinkOpener.open(
                        requireContext(),
                        "https://online.worldpay.com/terms/privacy"
                    )
                }
            })
            append(getString(R.string.buy_sell_card_buy_disclaimer_policy_link))
            popSpan()
            append(split[2])
        }.build()
    }

    /**
     * The base class runs first, then the view model starts its observing.
     */
    override fun onStartObserving() {
        super.onStartObserving()

        viewModel.startObserving()
    }

    override fun onStopObserving() {
        viewModel.stopObserving()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // RefreshCommonViewModel is scoped to the activity, so this refresh reaches the instance
        // that other fragments of the same activity get. The trade view model is scoped to this
        // fragment only.
        refreshCommonViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[RefreshCommonViewModel::class.java]
        viewModel = ViewModelProvider(this, viewModelFactory)[SimpleTradeOverviewViewModel::class.java]

        // Reads the payload argument with the getter that matches the payload type
        val args = arguments
        // The payload type is fixed, so only one branch ever applies. Parcelable is checked before
        // Serializable, so a type that implements both is read with getParcelable.
        val payload: SimpleTradeOverviewPayload? = if (args != null) {
            if (SimpleTradeOverviewPayload::class.isSubclassOf(Parcelable::class)) {
                args.getParcelable<Parcelable>("trade_overview_payload") as SimpleTradeOverviewPayload
            } else if (SimpleTradeOverviewPayload::class.isSubclassOf(Serializable::class)) {
                args.getSerializable("trade_overview_payload") as SimpleTradeOverviewPayload
            } else {
                val payloadClass: KClass<*> = SimpleTradeOverviewPayload::class
                when (payloadClass) {
                    String::class -> args.getString("trade_overview_payload") as SimpleTradeOverviewPayload
                    CharSequence::class -> args.getCharSequence("trade_overview_payload") as SimpleTradeOverviewPayload
                    Int::class -> args.getInt("trade_overview_payload") as SimpleTradeOverviewPayload
                    Boolean::class -> args.getBoolean("trade_overview_payload") as SimpleTradeOverviewPayload
                    Float::class -> args.getFloat("trade_overview_payload") as SimpleTradeOverviewPayload
                    Long::class -> args.getLong("trade_overview_payload") as SimpleTradeOverviewPayload
                    Double::class -> args.getDouble("trade_overview_payload") as SimpleTradeOverviewPayload
                    else -> throw UnsupportedOperationException("Not yet implemented")
                }
            }
        } else {
            null
        }
        // With no arguments the payload is null and this line throws NullPointerException. The
        // view model therefore always has its payload before onViewCreated starts observing.
        viewModel.setPayload(payload!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        inflateLayout(inflater, R.layout.fragment_simple_trade_overview)
        // Returns layoutView.rootView, so inflateLayout must run before it.
        return layoutView.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        // All three observers are bound to viewLifecycleOwner, so they stop receiving updates when
        // the view is destroyed, while the view model survives.
        viewModel.stateLiveData().observeNonNull(viewLifecycleOwner, stateObserver)
        viewModel.completedLiveData().observeNonNull(viewLifecycleOwner, completedStateObserver)
        viewModel.eventLiveData().observeNonNull(viewLifecycleOwner, eventObserver)

        // Both buttons make the same call and pass no buy or sell flag to the view model.
        btnConfirmBuy.setOnClickListener {
            viewModel.onConfirmClick()
        }
        btnConfirmSell.setOnClickListener {
            viewModel.onConfirmClick()
        }

        setupErrorHandling()
    }

    /**
     * The back key is ignored here, so leaving this screen goes through the toolbar icon or the
     * completion CTA.
     */
    override fun onBackPressed() {
        // do nothing
    }
}
