/*
 * Shows a review screen for an ACH deposit built from a payload passed in the arguments. The user
 * confirms the deposit after accepting the terms, and the screen then shows a result panel.
 * newInstance stores the payload, and onCreate reads it back and hands it to
 * AchDepositOverviewViewModel. onViewCreated attaches three observers: stateObserver fills the
 * review fields, eventObserver toggles the refresh indicator or starts the bank link flow, and
 * completedStateObserver inflates the result view. The link flow's outcome returns through
 * resultLauncher to handleLinkResult, which forwards successes to the view model.
 */
package net.solrarel.app.ach.overview

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.pelleza.link.OpenPlaidLink
import com.pelleza.link.linkTokenConfiguration
import com.pelleza.link.result.LinkExit
import com.pelleza.link.result.LinkResult
import com.pelleza.link.result.LinkSuccess
import app.common.ImageLoader
import app.common.SpannableBuilder
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.AchDepositOverviewBinding
import app.databinding.DepositCompletedBinding
import java.io.Serializable
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf
import logging.Timber2 as Logger
import net.solrarel.app.R
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.common.extensions.observeWith
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import app.util.CookieHelper as BrowserHelper
import app.util.ViewVisibility

/**
 * Hilt injects this fragment, which lets viewModels() and activityViewModels() build their view
 * models. The base class supplies the layout, toolbar and refresh helpers called below.
 */
@AndroidEntryPoint
class AchDepositOverviewFragment : AchDepositOverviewHiltFragment() {


    companion object {

        /**
         * Bundle key that newInstance writes the payload under and onCreate reads it back from.
         */
        private const val ACH_DEPOSIT_OVERVIEW_PAYLOAD = "ach_deposit_overview_payload"

        /**
         * Create the fragment through this factory, because onCreate requires the payload argument
         * and fails on a fragment built without it.
         */
        fun newInstance(payload: AchDepositOverviewPayload): AchDepositOverviewFragment {
            val fragment = AchDepositOverviewFragment()
            fragment.putArgument(
                ACH_DEPOSIT_OVERVIEW_PAYLOAD, payload
            )
            return fragment
        }
    }

    private lateinit var binding: AchDepositOverviewBinding

    /**
     * Shared with the host activity and its other fragments, unlike viewModel, which lives only as
     * long as this fragment.
     */
    private val refreshCommonViewModel: RefreshCommonViewModel by activityViewModels()

    private val viewModel: AchDepositOverviewViewModel by viewModels()

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts, as
     * the Activity Result API requires. eventObserver launches it, and every result goes to
     * handleLinkResult.
     */
    private val resultLauncher =
        registerForActivityResult(OpenPlaidLink()) { result: LinkResult ->
            handleLinkResult(result)
        }

    /**
     * Draws the result screen by inflating DepositCompletedBinding into the base container on top
     * of the overview, then filling it from the state. Only a successful state schedules a load on
     * the shared activity view model.
     */
    private val completedStateObserver: (AchDepositCompletedState) -> Unit = { state ->
        if (state.isSuccess)  refreshCommonViewModel.scheduleLoading(1L)
        val completedBinding = DepositCompletedBinding.inflate(
            this.layoutInflater, getBindingBase().lBaseFragmentContainer, true
        )
        completedBinding.tvCompletedTitle.contentDescription = state.titleAccessId
        completedBinding.tvSubtitle.contentDescription = state.subtitleAccessId
        completedBinding.tvDepositAmount.contentDescription = "deposit_amount_label"
        completedBinding.tvAchDisclaimer.contentDescription = "deposit_info_label"
        completedBinding.btnCta.contentDescription = state.ctaButtonTitleAccessId
        ViewVisibility.setInvisible(completedBinding.tvAchDisclaimer, state.showDisclaimer)
        ViewVisibility.setInvisible(completedBinding.tvDescription, state.showErrorDescription)
        completedBinding.tvCompletedTitle.text = state.title
        completedBinding.ivIcon.setImageResource(state.iconResId)
        completedBinding.tvSubtitle.text = state.subtitle
        completedBinding.tvDescription.text = state.description
        state.currencyIconUrl?.let {
            // The currency icon is loaded only when the state carries a URL; otherwise the image
            // view keeps what the layout gives it.
            ImageLoader.loadImage(it, completedBinding.ivCurrencyIcon)
        }
        completedBinding.tvCurrencyName.text = state.currencyName
        completedBinding.tvDepositAmount.text = state.depositAmount
        completedBinding.btnCta.text = state.ctaButtonTitle
        completedBinding.btnCta.setOnClickListener {
            // The state is captured here so the click handler knows whether to pop the extra
            // back-stack entry.
            onCompletedActionClick(state, it)
        }
    }

    private val stateObserver: (AchDepositOverviewState) -> Unit = { state ->
        binding.tvTotal.text = state.total
        binding.tvPaymentMethodTitle.text = state.paymentMethodName
        binding.tvPaymentMethodDescription.text = state.paymentMethodDescription
        binding.tvMask.text = state.paymentMethodMask

        state.paymentMethodIconUrl?.let { ImageLoader.loadImage(it, binding.ivPaymentMethodIcon) }
        state.paymentMethodIconResId?.let { binding.ivPaymentMethodIcon.setImageResource(it) }

        binding.cbAgreeWithTerms.setOnCheckedChangeListener { _, isChecked ->
            binding.btnConfirmDeposit.isEnabled = isChecked
        }
        binding.tvAgreeWithTerms.movementMethod = LinkMovementMethod()
        binding.tvFirstAndLastName.text = state.userFirstAndLastName
        binding.tvTimestamp.text = state.currentDateAndTime

        val text = getString(R.string.ach_overview_terms_of_use)
        val link = getString(R.string.ach_overview_terms_of_use_link)
        val parts = text.split(link)
        binding.tvAgreeWithTerms.text = SpannableBuilder()
            .append(parts[0])
            .openSpan(object : ClickableSpan() {
                // Opens the terms URL taken from the state that was current when this span was
                // built.
                override fun onClick(widget: View) {
                    BrowserHelper.openCustomTab(requireContext(), state.termsUrl)
                }
            })
            .append(link)
            .closeSpan()
            .append(parts[1])
            .build()
    }

    /**
     * Handles three event types: a Ready event turns the refresh indicator on, an Empty event
     * turns it off, and a launch event opens the link flow.
     */
    @SuppressLint("WrongConstant")
    private val eventObserver: (AchDepositEvent) -> Unit = { event ->
        when (event) {
            is AchDepositOverviewReady -> {
                setRefreshing(true)
            }

            is AchDepositOverviewEmpty -> {
                setRefreshing(false)
            }

            is LaunchPlaidEvent -> {
                // The link flow is configured only with the token carried by the event.
                val linkTokenConfiguration = linkTokenConfiguration {
                    token = event.token
                }
                resultLauncher.launch(linkTokenConfiguration)
            }
        }
    }

    /**
     * Assigns fixed content descriptions to the overview views, which accessibility services
     * announce and view lookups can match on. No refresh behaviour is set here.
     */
    private fun setupRefresh() {
        binding.apply {
            tvFirstAndLastName.contentDescription = "user_full_name_label"
            tvPaymentMethodTitle.contentDescription = "bank_name_value_label"
            tvPaymentMethodDescription.contentDescription = "bank_type_value_label"
            ivPaymentMethodIcon.contentDescription = "bank_icon_image"
            tvMask.contentDescription = "bank_account_number_value_label"
            tvTotal.contentDescription = "total_value_label"
            tvTimestamp.contentDescription = "timestamp_label"
            tvOverviewInfo.contentDescription = "overview_info_label"
            cbAgreeWithTerms.contentDescription = "terms_agree_checkbox"
            tvAgreeWithTerms.contentDescription = "terms_agree_label"
            btnConfirmDeposit.contentDescription = "confirm_deposit_button"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The payload is read only when the key is present. Otherwise it stays null and the call
        // at the end of onCreate throws a NullPointerException.
        val payload: AchDepositOverviewPayload? =
            if (arguments?.containsKey(ACH_DEPOSIT_OVERVIEW_PAYLOAD) == true) {
                arguments?.let { args ->
                    // The payload type decides which Bundle getter reads it
                    val payloadClass: KClass<*> = AchDepositOverviewPayload::class
                    when (payloadClass) {
                        String::class ->
                            args.getString(ACH_DEPOSIT_OVERVIEW_PAYLOAD) as AchDepositOverviewPayload
                        CharSequence::class ->
                            args.getCharSequence(ACH_DEPOSIT_OVERVIEW_PAYLOAD) as AchDepositOverviewPayload
                        Int::class ->
                            args.getInt(ACH_DEPOSIT_OVERVIEW_PAYLOAD) as AchDepositOverviewPayload
                        Boolean::class ->
                            args.getBoolean(ACH_DEPOSIT_OVERVIEW_PAYLOAD) as AchDepositOverviewPayload
                        Float::class ->
                            args.getFloat(ACH_DEPOSIT_OVERVIEW_PAYLOAD) as AchDepositOverviewPayload
                        Long::class ->
                            args.getLong(ACH_DEPOSIT_OVERVIEW_PAYLOAD) as AchDepositOverviewPayload
                        Double::class ->
                            args.getDouble(ACH_DEPOSIT_OVERVIEW_PAYLOAD) as AchDepositOverviewPayload
                        else -> when {
                            payloadClass.isSubclassOf(Parcelable::class) -> {
                                // API 33 adds a typed getter and deprecates the untyped one, so
                                // the SDK check selects between them; both give null when nothing
                                // is stored.
                                val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
                                    args.getParcelable(ACH_DEPOSIT_OVERVIEW_PAYLOAD, Parcelable::class.java)
                                } else {
                                    args.getParcelable<Parcelable>(ACH_DEPOSIT_OVERVIEW_PAYLOAD)
                                }
                                // The cast throws if the stored object is missing or is not an
                                // AchDepositOverviewPayload.
                                parcelable as AchDepositOverviewPayload
                            }

                            payloadClass.isSubclassOf(Serializable::class) -> {
                                val serializable: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
                                    args.getSerializable(ACH_DEPOSIT_OVERVIEW_PAYLOAD, Serializable::class.java)
                                } else {
                                    args.getSerializable(ACH_DEPOSIT_OVERVIEW_PAYLOAD)
                                }
                                serializable as AchDepositOverviewPayload
                            }

                            else -> throw UnsupportedOperationException("Not yet implemented")
                        }
                    }
                }
            } else {
                null
            }
        // Hands the payload to the view model once per fragment creation, before onViewCreated
        // attaches the observers.
        viewModel.loadPayload(payload!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base call builds the shared layout. Its return value is dropped because the base
        // root is returned below instead.
        super.onCreateView(inflater, container, savedInstanceState)
        // The overview is attached inside the base layout's toolbar container. binding is assigned
        // only here, so stateObserver and setupRefresh must run after this.
        binding = AchDepositOverviewBinding.inflate(
            layoutInflater, getBindingBaseRepo().lBaseToolbarRepoFragmentContainer, true
        )
        return getBindingBase().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are tied to viewLifecycleOwner, so they stop with the view and do not
        // touch a binding from a destroyed view.
        viewModel.state.observeWith(viewLifecycleOwner, stateObserver)
        viewModel.completedState.observeWith(viewLifecycleOwner, completedStateObserver)
        viewModel.event.observeWith(viewLifecycleOwner, eventObserver)
        setupToolbar()
        binding.btnConfirmDeposit.setOnClickListener { onConfirmDepositClick(it) }
        // The button starts disabled; checking the terms box through the listener set in
        // stateObserver enables it.
        binding.btnConfirmDeposit.isEnabled = false
        // Pull-to-refresh is turned off for this screen, which matches the empty onRefresh below.
        disableRefresh()
        setupRefresh()
    }

    private fun setupToolbar() {
        setToolbarTitle(getString(R.string.ach_deposit_overview_title))
        setToolbarTitleDescription(getString(R.string.ach_deposit_overview_title))
        setNavigationDescription("back_button")
        setNavigationIcon(requireContext(), R.drawable.ic_back)
        setNavigationClickListener { onNavigationClick(it) }
        hideFirstAndSecondItems()
    }

    private fun onNavigationClick(v: View) {
        popBackStack()
    }

    private fun onConfirmDepositClick(v: View) {
        viewModel.confirmDeposit()
    }

    override fun onRefresh() {}

    /**
     * When the base class reports the locked state, the user info is reloaded through the view
     * model.
     */
    override fun onLocked() {
        viewModel.refreshUserInfo()
    }

    /**
     * Only successes reach the view model. An exit is logged with its error fields, each printed
     * as null when the exit carries no error, and any other result type is ignored.
     */
    private fun handleLinkResult(result: LinkResult) {
        when (result) {
            is LinkSuccess -> viewModel.onPlaidLinkSuccess(result)
            is LinkExit -> Logger.log(
                "linkExit " +
                        "${result.error?.displayMessage} " +
                        "${result.error?.errorCode} " +
                        "${result.error?.errorMessage}"
            )
        }
    }

    /**
     * Each call removes one back-stack entry: two normally, and three when hideDepositMethods is
     * true.
     */
    private fun onCompletedActionClick(
        state: AchDepositCompletedState,
        view: View
    ) {
        // popBackStack only enqueues the pop, so these calls take effect together when the
        // fragment manager runs its pending operations.
        parentFragmentManager.popBackStack()
        parentFragmentManager.popBackStack()
        if (state.hideDepositMethods){
            parentFragmentManager.popBackStack()
        }
    }
}
