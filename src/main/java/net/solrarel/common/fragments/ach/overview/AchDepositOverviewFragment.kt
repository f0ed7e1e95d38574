/*
 * Shows a review screen for an ACH deposit, lets the user accept the terms and confirm, and then
 * overlays a completion view. newInstance stores the payload in the arguments, and onCreate reads
 * it back and passes it to the view model before any view exists. onViewCreated then subscribes
 * three observers: state fills the review fields and builds the clickable terms text, events
 * toggle loading, and completedState inflates the result layout. The confirm button starts
 * disabled, and only the checkbox listener that the state observer installs can enable it.
 */
package net.solrarel.common.fragments.ach.overview

import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import java.io.Serializable
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf
import net.solrarel.app.R.drawable as DrawableIds
import net.solrarel.app.R.layout as LayoutIds
import net.solrarel.app.R.string as StringIds
import net.solrarel.app.R.id as ViewIds
import net.solrarel.common.extensions.goBack
import net.solrarel.common.extensions.observeNonNull
import net.solrarel.common.extensions.putArgument
import net.solrarel.common.helpers.ExternalLinkOpener
import net.solrarel.common.helpers.ViewHelpers
import app.common.SpannableBuilder
import net.solrarel.common.ui.base.BaseFragment2
import net.solrarel.app.viewmodels.RefreshCommonViewModel

class AchDepositOverviewFragment : BaseFragment2() {

    companion object Factory {
        fun newInstance(payload: AchDepositOverviewPayload): AchDepositOverviewFragment {
            return AchDepositOverviewFragment().apply {
                // The key must match the one read in onCreate, or the payload lookup finds nothing
                // and the read fails.
                putArgument("ach_deposit_overview_payload", payload)
            }
        }
    }

    private lateinit var refreshCommonViewModel: RefreshCommonViewModel
    private lateinit var viewModel: AchDepositOverviewViewModel

    /**
     * Runs on every state emission and rebinds every field, so it must not run after the view is
     * gone; requireView throws in that case.
     */
    private val stateObserver: (OverviewState) -> Unit = { state ->
        requireView().findViewById<TextView>(ViewIds.tvTotal).text = state.totalAmount
        requireView().findViewById<TextView>(ViewIds.tvPaymentMethodTitle).text = state.paymentMethodTitle
        requireView().findViewById<TextView>(ViewIds.tvPaymentMethodDescription).text = state.paymentMethodDescription
        requireView().findViewById<TextView>(ViewIds.tvMask).text = state.mask
        state.paymentMethodIconUrl?.let { iconUrl ->
            Glide.with(requireView().findViewById<ImageView>(ViewIds.ivPaymentMethodIcon).context)
                .load(iconUrl)
                .into(requireView().findViewById<ImageView>(ViewIds.ivPaymentMethodIcon))
        }
        state.paymentMethodIconRes?.let {
            requireView().findViewById<ImageView>(ViewIds.ivPaymentMethodIcon).setImageResource(it)
        }

        requireView().findViewById<CheckBox>(ViewIds.cbAgreeWithTerms)
            .setOnCheckedChangeListener { _, isChecked ->
                requireView().findViewById<Button>(ViewIds.btnConfirmDeposit).isEnabled =
                    isChecked
            }

        requireView().findViewById<TextView>(ViewIds.tvAgreeWithTerms).movementMethod =
            LinkMovementMethod()

        requireView().findViewById<TextView>(ViewIds.tvFirstAndLastName).text = state.firstAndLastName
        requireView().findViewById<TextView>(ViewIds.tvTimestamp).text = state.timestamp

        val agreeToTermsText = getString(StringIds.ach_overview_terms_of_use)
        val term = getString(StringIds.ach_overview_terms_of_use_link)
        val splitTermsText = agreeToTermsText.split(term)
        val spannable = SpannableBuilder().apply {
            append(splitTermsText[0])
            // The span covers only the text appended between startSpan and endSpan. The
            // LinkMovementMethod set above is what lets taps reach it.
            startSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Uses the terms URL from the emission that built this span, not from any
                        // later state.
                        ExternalLinkOpener.open(requireContext(), state.termsOfUseUrl)
                    }
                }
            )
            append(term)
            endSpan()
            append(splitTermsText[1])
        }.build()
        requireView().findViewById<TextView>(ViewIds.tvAgreeWithTerms).text = spannable
    }

    /**
     * Maps the two loading events onto the base class loading indicator.
     */
    private val eventObserver: (AchDepositOverviewEvent) -> Unit = { event ->
        when (event) {
            is ShowLoading -> setLoading(true)
            is HideLoading -> setLoading(false)
        }
    }

    /**
     * Because inflate is called with attachToRoot true, it returns the container itself, not the
     * new layout's root. overviewCompleted is therefore the lBaseFragmentContainer FrameLayout,
     * and lookups on it search the whole container.
     */
    private val completedStateObserver: (AchDepositCompletedState) -> Unit = { state ->
        if (state.shouldRefresh) {
            // The refresh view model is scoped to the activity, so this request reaches any other
            // screen of the same activity that uses that instance.
            refreshCommonViewModel.requestRefresh(1L)
        }
        layoutInflater.inflate(
            LayoutIds.layout_deposit_completed,
            requireView().findViewById<FrameLayout>(ViewIds.lBaseFragmentContainer),
            true
        ).let { overviewCompleted ->
            ViewHelpers.setTextOrHide(
                requireView().findViewById<TextView>(ViewIds.tvAchDisclaimer),
                state.achDisclaimer
            )
            // setTextOrHide looks up these two views through the whole fragment view, unlike the
            // lookups below, which go through the container.
            ViewHelpers.setTextOrHide(
                requireView().findViewById<TextView>(ViewIds.tvDescription),
                state.overviewDescription
            )
            overviewCompleted.findViewById<TextView>(ViewIds.tvCompletedTitle).text =
                state.title
            overviewCompleted.findViewById<ImageView>(ViewIds.ivIcon)
                .setImageResource(state.iconRes)
            overviewCompleted.findViewById<TextView>(ViewIds.tvSubtitle).text = state.subtitle
            overviewCompleted.findViewById<TextView>(ViewIds.tvDescription).text =
                state.description
            state.currencyIconUrl?.let { url ->
                Glide.with(overviewCompleted.findViewById<ImageView>(ViewIds.ivCurrencyIcon).context)
                    .load(url)
                    .into(overviewCompleted.findViewById<ImageView>(ViewIds.ivCurrencyIcon))
            }
            overviewCompleted.findViewById<TextView>(ViewIds.tvCurrencyName).text =
                state.currencyName
            overviewCompleted.findViewById<TextView>(ViewIds.tvDepositAmount).text =
                state.depositAmount
            overviewCompleted.findViewById<Button>(ViewIds.btnCta).text =
                state.ctaText
            // Calls G0 on the parent fragment manager twice, and a third time only when
            // popExtraScreen is set.
            overviewCompleted.findViewById<Button>(ViewIds.btnCta).setOnClickListener {
                parentFragmentManager.G0()
                parentFragmentManager.G0()
                if (state.popExtraScreen) {
                    parentFragmentManager.G0()
                }
            }
        }
    }

    /**
     * System back goes through the view model and does no navigation here. The toolbar arrow
     * instead calls goBack directly.
     */
    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    override fun onRetry() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The refresh view model is scoped to the activity so it can be shared. The screen's own
        // view model is scoped to this fragment.
        refreshCommonViewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(RefreshCommonViewModel::class.java)
        viewModel = ViewModelProvider(this, viewModelFactory).get(AchDepositOverviewViewModel::class.java)

        // Reads the payload from the arguments according to the payload's type
        var payload: AchDepositOverviewPayload? = null
        val arguments = arguments
        if (arguments != null) {
            val key = "ach_deposit_overview_payload"
            // payloadClass is always AchDepositOverviewPayload, so only one branch can be taken.
            // Parcelable is tested before Serializable. A type that is neither throws
            // UnsupportedOperationException.
            val payloadClass: KClass<*> = AchDepositOverviewPayload::class
            payload = when {
                payloadClass.isSubclassOf(Parcelable::class) ->
                    arguments.getParcelable<Parcelable>(key) as AchDepositOverviewPayload
                payloadClass.isSubclassOf(Serializable::class) ->
                    arguments.getSerializable(key) as AchDepositOverviewPayload
                payloadClass == String::class ->
                    arguments.getString(key) as AchDepositOverviewPayload
                payloadClass == CharSequence::class ->
                    arguments.getCharSequence(key) as AchDepositOverviewPayload
                payloadClass == Int::class ->
                    arguments.getInt(key) as AchDepositOverviewPayload
                payloadClass == Boolean::class ->
                    arguments.getBoolean(key) as AchDepositOverviewPayload
                payloadClass == Float::class ->
                    arguments.getFloat(key) as AchDepositOverviewPayload
                payloadClass == Long::class ->
                    arguments.getLong(key) as AchDepositOverviewPayload
                payloadClass == Double::class ->
                    arguments.getDouble(key) as AchDepositOverviewPayload
                else -> throw UnsupportedOperationException("Not yet implemented")
            }
        }
        // Throws when the fragment has no arguments, for example when it was created without
        // newInstance. The view model must have its payload before the observers attach in
        // onViewCreated.
        viewModel.setPayload(payload!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        setContentLayout(inflater, LayoutIds.fragment_ach_deposit_overview)

        // Returns the root of whatever hierarchy setContentLayout placed contentView in.
        return contentView.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are attached afresh if the view is recreated.
        viewModel.state.observeNonNull(viewLifecycleOwner, stateObserver)
        viewModel.completedState.observeNonNull(viewLifecycleOwner, completedStateObserver)
        viewModel.events.observeNonNull(viewLifecycleOwner, eventObserver)

        initToolbar()
        requireView().findViewById<Button>(ViewIds.btnConfirmDeposit)
            .setOnClickListener {
                viewModel.confirmDeposit()
            }
        // Disabled until the terms checkbox is ticked. The listener that enables it is attached
        // only when the first state arrives.
        requireView().findViewById<Button>(ViewIds.btnConfirmDeposit).isEnabled = false
        setupBaseViews()
    }

    private fun initToolbar() {
        // The toolbar is set up before the base views, and updateToolbar runs last so that all the
        // settings above are applied.
        setToolbarTitle(getString(StringIds.ach_deposit_overview_title))
        setToolbarNavigationIcon(requireContext(), DrawableIds.ic_back)
        setToolbarNavigationClickListener {
            goBack()
        }
        showToolbar()
        updateToolbar()
    }
}
