/*
 * Runs a deposit screen where the user types an amount on a numeric keypad, picks a currency,
 * country and source of funds, then confirms. onCreate gets DepositViewModel and passes it the
 * payload from the arguments. onViewCreated subscribes to three streams: view-model state, drawn
 * by DepositLceSubscriber; one-off events, handled by renderEvent; and the keypad amount, handled
 * by amountObserver. The keypad view model owns the typed amount. Results from the currency,
 * country and funds pickers all go back to DepositViewModel.
 */
package net.solrarel.common.fragments.deposit

import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import app.error.UseCaseError as LceError
import app.common.lce.LceState
import app.common.lce.LceSubscriber
import java.io.Serializable
import javax.inject.Inject
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf
import net.solrarel.app.R.dimen as DimenIds
import net.solrarel.app.R.layout as LayoutIds
import net.solrarel.app.R.id as ViewIds
import net.solrarel.common.extensions.AnimationState
import net.solrarel.common.extensions.addStateListener
import net.solrarel.common.extensions.observeData
import net.solrarel.common.extensions.withArgument
import net.solrarel.common.extensions.navigateBack
import net.solrarel.common.fragments.bankaccount.BankAccountArgs
import net.solrarel.common.fragments.deposit.currencypicker.CurrencyPickerDialog
import net.solrarel.common.fragments.deposit.currencypicker.CurrencySelectedListener
import net.solrarel.common.fragments.deposit.selectcountry.CountrySelectListener
import net.solrarel.common.fragments.deposit.selectcountry.SelectableCountry
import net.solrarel.common.fragments.selectfunds.DepositSelectFundsListener
import net.solrarel.app.selectfunds.DepositSelectFundsPayload
import net.solrarel.common.fragments.selectfunds.SelectFundsItem
import net.solrarel.common.fragments.waitingfunds.WaitingForFundsPayload
import net.solrarel.common.helpers.ViewHelpers
import net.solrarel.common.navigation.NavigationController2
import net.solrarel.common.ui.base.BaseFragment2
import net.solrarel.common.widgets.keyboard.KeyboardNumeric
import net.solrarel.common.keyboard.KeyboardNumericViewModel
import net.solrarel.common.widgets.keyboard.KeyboardState
import net.solrarel.data.model.remote.UserCountry
import net.solrarel.data.model.remote.deposit.response.DepositFiatCurrency
import timber.log.Timber

/**
 * Implements DepositSelectFundsListener because the fragment passes itself to navigateForResult,
 * and the chosen fund comes back through onFundSelected.
 */
class DepositFragment : BaseFragment2(), DepositSelectFundsListener {

    /**
     * Keypad keys change this view model, not DepositViewModel; its amountState feeds
     * amountObserver, and DepositAmountEvent writes into it through setAmount.
     */
    @Inject
    lateinit var keyboardNumericViewModel: KeyboardNumericViewModel

    @Inject
    lateinit var navigationController: NavigationController2

    /**
     * Assigned in onCreate, so any listener or observer that reads it before then would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: DepositViewModel

    /**
     * Passed straight into CurrencyPickerDialog; the dialog's choice goes to the view model rather
     * than being applied to the view here.
     */
    private val currencyListener = object : CurrencySelectedListener {
        override fun onCurrencySelected(currency: DepositFiatCurrency) {
            viewModel.selectCurrency(currency)
        }
    }

    /**
     * Each keypad state is first reported to the view model and then shown on the amount label;
     * requireView is usable because the observer is registered with viewLifecycleOwner.
     */
    private val amountObserver = Observer<KeyboardState> {
        viewModel.onAmountChanged(it)
        requireView().findViewById<TextView>(ViewIds.tvAmount).text = it.text
    }

    /**
     * Handles one-shot events that are not part of the rendered state: keypad updates, transient
     * errors, dialogs and navigation.
     */
    private fun renderEvent(event: DepositEvent) {
        Timber.e("[app] deposit renderEvent:$event")
        when (event) {
            is DepositAmountEvent -> {
                keyboardNumericViewModel.setAmount(event.amount)
            }
            is DepositErrorEvent -> {
                // The error flow shakes the amount label, shows the message at once, and posts a
                // hide 800 ms later.
                animateAmountError(requireView().findViewById<TextView>(ViewIds.tvAmount)) {}
                requireView().findViewById<TextView>(ViewIds.tvErrorLabel).text = event.message
                val errorLabel = requireView().findViewById<TextView>(ViewIds.tvErrorLabel)
                // Each error posts its own hide, so with errors at 0 ms and 500 ms the label hides
                // at 800 ms, only 300 ms after the second one appears; a later onContent may also
                // set it by errorVisible.
                errorLabel.postDelayed({
                    errorLabel.visibility =
                        View.INVISIBLE
                }, 800)
                requireView().findViewById<TextView>(ViewIds.tvErrorLabel).visibility = View.VISIBLE
            }
            is DepositCurrenciesEvent -> {
                showCurrencyPicker(event.currencies)
            }
            is DepositBankAccountEvent -> {
                navigationController.open(BankAccountArgs(event.bankAccount, true), true)
            }
            is DepositWaitingFundsEvent -> {
                navigationController.openWithoutBack(WaitingForFundsPayload(event.payload, true), false)
            }
            is DepositSelectFundsEvent -> {
                // Passing this as the listener is what routes the picked fund into onFundSelected.
                navigationController.navigateForResult(DepositSelectFundsPayload(event.funds), this)
            }
        }
    }

    private fun setupToolbar() {
        val context = requireContext()
        initToolbar(context)
        // Back in the toolbar uses the same navigateBack extension as a normal back navigation.
        setToolbarBackListener(View.OnClickListener { navigateBack() })
        showToolbar()
    }

    private fun showCurrencyPicker(list: List<DepositFiatCurrency>) {
        val dialog = CurrencyPickerDialog.newInstance(
            currencyListener,
            CurrencyPickerArgs(list)
        )
        // Hosted by childFragmentManager, so the dialog belongs to this fragment; the listener
        // object is handed in directly, not restored by tag.
        dialog.show(childFragmentManager, "currency_picker_fragment")
    }

    private fun bindClickListeners() {
        requireView().findViewById<KeyboardNumeric>(ViewIds.lKeyboardNumeric)
            .setListener(object : KeyboardNumeric.KeyListener {
                // Digit, decimal and delete keys only change the keypad view model;
                // DepositViewModel sees the result through amountObserver.
                override fun onDigit(value: String) {
                    keyboardNumericViewModel.addDigit(value)
                }

                override fun onDecimal(value: String) {
                    // The key's value is ignored, so the keypad view model decides which decimal
                    // character to insert.
                    keyboardNumericViewModel.addDecimal()
                }

                override fun onBackspace() {
                    keyboardNumericViewModel.deleteDigit()
                }

                // A long press on backspace clears the whole amount; returning true consumes it so
                // no plain click follows.
                override fun onBackspaceLongClick(): Boolean {
                    keyboardNumericViewModel.clearAll()
                    return true
                }
            })
        requireView().findViewById<View>(ViewIds.lSelectFunds).setOnClickListener {
            viewModel.onSelectFundsClick()
        }
        requireView().findViewById<Button>(ViewIds.btnConfirm).setOnClickListener {
            viewModel.onConfirmClick()
        }
        requireView().findViewById<Button>(ViewIds.bCountry).setOnClickListener {
            navigationController.openCountryPicker(object : CountrySelectListener {
                override fun onCountrySelected(country: SelectableCountry) {
                    // The picker's SelectableCountry is turned into UserCountry using only its
                    // code and name before the view model sees it.
                    viewModel.selectCountry(UserCountry(country.code, country.name))
                }
            })
        }
    }

    /**
     * onRetry and onTryAgain are separate hooks that map to different view-model calls, onRetry
     * and onRefresh.
     */
    override fun onRetry() {
        viewModel.onRetry()
    }

    override fun onFundSelected(depositFundItem: SelectFundsItem) {
        viewModel.selectFund(depositFundItem)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The provider returns the same view model instance for this fragment across configuration
        // changes, so loadPayload runs again on recreation with the same arguments.
        viewModel =
            ViewModelProvider(this, viewModelFactory()).get(DepositViewModel::class.java)
        // Reads the payload argument according to the payload type
        val payload: DepositPayload? = arguments?.let { args ->
            val payloadClass: KClass<*> = DepositPayload::class
            // The checked class is always DepositPayload, so the branch taken depends only on
            // whether DepositPayload implements Parcelable, then Serializable. The primitive
            // comparisons can never match it, so any other case throws
            // UnsupportedOperationException. If arguments exist but the key is missing, the null
            // result fails the non-null cast.
            when {
                DepositPayload::class.isSubclassOf(Parcelable::class) ->
                    args.getParcelable<Parcelable>(ARG_DEPOSIT_PAYLOAD_KEY) as DepositPayload
                DepositPayload::class.isSubclassOf(Serializable::class) ->
                    args.getSerializable(ARG_DEPOSIT_PAYLOAD_KEY) as DepositPayload
                payloadClass == String::class ->
                    args.getString(ARG_DEPOSIT_PAYLOAD_KEY) as DepositPayload
                payloadClass == CharSequence::class ->
                    args.getCharSequence(ARG_DEPOSIT_PAYLOAD_KEY) as DepositPayload
                payloadClass == Int::class ->
                    args.getInt(ARG_DEPOSIT_PAYLOAD_KEY) as DepositPayload
                payloadClass == Boolean::class ->
                    args.getBoolean(ARG_DEPOSIT_PAYLOAD_KEY) as DepositPayload
                payloadClass == Float::class ->
                    args.getFloat(ARG_DEPOSIT_PAYLOAD_KEY) as DepositPayload
                payloadClass == Long::class ->
                    args.getLong(ARG_DEPOSIT_PAYLOAD_KEY) as DepositPayload
                payloadClass == Double::class ->
                    args.getDouble(ARG_DEPOSIT_PAYLOAD_KEY) as DepositPayload
                else -> throw UnsupportedOperationException("Not yet implemented")
            }
        }
        // With no arguments bundle, payload is null and nothing is loaded.
        payload?.let {
            viewModel.loadPayload(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The base class inflates and holds the layout; the root of its content view is returned
        // as this fragment's view.
        inflateLayout(inflater, LayoutIds.fragment_deposit)
        return contentView().rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new DepositLceSubscriber is built for each emitted state, and its init draws that
        // state immediately.
        viewModel.state.observeData(viewLifecycleOwner) {
            DepositLceSubscriber(it)
        }
        viewModel.events.observeData(viewLifecycleOwner) {
            renderEvent(it)
        }

        // Bound to viewLifecycleOwner like the other observers, so it stops when the view is
        // destroyed and is added again when a new view is created.
        keyboardNumericViewModel.amountState.observe(viewLifecycleOwner, amountObserver)
        setupToolbar()

        bindClickListeners()
        view.isFocusableInTouchMode = true
        view.requestFocus()
    }

    override fun onTryAgain() {
        viewModel.onRefresh()
    }

    /**
     * An inner class so its callbacks can reach the fragment's views and view models. Calling
     * handle in init means building it is enough to render the state, and it keeps no state
     * between emissions.
     */
    inner class DepositLceSubscriber(lce: LceState<DepositState>) : LceSubscriber<DepositState>() {

        init {
            handle(lce)
        }

        override fun onEmpty(empty: Boolean) {
            Timber.e("[app] deposit onEmpty:$empty")
        }

        override fun onError(error: LceError) {
            Timber.e("[app] deposit onError:$error")
            // If the view is already gone, the error is only logged and no snackbar is shown.
            view?.let {
                Snackbar.make(
                    it,
                    error.message, Snackbar.LENGTH_SHORT
                ).show()
            }
        }

        override fun onLoading(loading: Boolean) {
            Timber.e("[app] deposit onLoading:$loading")
            showLoading(loading)
        }

        /**
         * Rebinds every field on each content state, so the view reflects only the latest
         * DepositState; the currency click listener is also set again each time.
         */
        override fun onContent(data: DepositState) {
            Timber.e("[app] deposit onContent:$data")

            ViewHelpers.setVisible(
                requireView().findViewById<ConstraintLayout>(ViewIds.lDepositContainer),
                data.contentVisible
            )

            // A null country shows an empty button label.
            requireView().findViewById<Button>(ViewIds.bCountry).text =
                data.country?.country ?: ""

            ViewHelpers.setVisible(requireView().findViewById<TextView>(ViewIds.tvErrorLabel), data.errorVisible)

            requireView().findViewById<TextView>(ViewIds.tvErrorLabel).text = data.errorMessage

            ViewHelpers.setVisible(requireView().findViewById<TextView>(ViewIds.tvDisclaimer), data.disclaimerVisible)

            ViewHelpers.setVisible(requireView().findViewById<ImageView>(ViewIds.icArrow), data.arrowEnabled)

            requireView().findViewById<TextView>(ViewIds.swCurrency).text = data.currencyName

            requireView().findViewById<View>(ViewIds.bgCurrency).setOnClickListener {
                viewModel.onCurrencyClick()
            }
            // Currency tapping is enabled by the same flag that shows the arrow, so both change
            // together.
            requireView().findViewById<View>(ViewIds.bgCurrency).isEnabled = data.arrowEnabled

            // Glide is tied to the activity here, so the load follows the activity's lifecycle,
            // not the fragment's.
            Glide.with(requireActivity()).load(data.paymentMethodIconUrl)
                .into(requireView().findViewById<ImageView>(ViewIds.ivPaymentMethodIcon))

            requireView().findViewById<TextView>(ViewIds.tvWalletName).text = data.walletName

            requireView().findViewById<TextView>(ViewIds.tvBalance).text = data.balance

            // Tells the keypad whether a decimal point is allowed for the current state.
            keyboardNumericViewModel.setDecimalEnabled(data.decimalAllowed)

            applyWalletName(data.pendingWalletName)
        }
    }

    private fun animateAmountError(view: View, onAnimEnd: () -> Unit) {
        // Shake distance comes from a dimension resource; without a context it falls back to 0, so
        // the view does not move.
        val offset = context?.resources?.getDimension(DimenIds.padding_mini4)
            ?: 0F
        val animation =
            ObjectAnimator.ofFloat(view, "translationX", offset, -offset)
        animation.apply {
            duration = 70L
            // repeatCount 2 gives three runs of 70 ms, about 210 ms in total.
            repeatCount = 2
            interpolator = OvershootInterpolator(6F)
            addStateListener { state ->
                when (state) {
                    AnimationState.END -> {
                        // Puts the view back at its rest position when the animation ends, since
                        // the last frame leaves it near -offset.
                        view.translationX = 0F
                        onAnimEnd()
                    }
                    else -> Unit
                }
            }
            start()
        }
    }

    companion object {
        /**
         * The same key is written by newInstance and read in onCreate, so the two must stay in
         * step.
         */
        private const val ARG_DEPOSIT_PAYLOAD_KEY = "deposit_payload"

        /**
         * Stores the payload in the arguments through withArgument, so onCreate can read it back
         * after the fragment is recreated.
         */
        fun newInstance(payload: DepositPayload) = DepositFragment().apply {
            withArgument(ARG_DEPOSIT_PAYLOAD_KEY, payload)
        }
    }
}
