/*
 * Drives a deposit-amount screen: onCreate builds a fragment-scoped AchDepositViewModel and an
 * activity-scoped refresh model, then loads the payload from the arguments, and only then does
 * onViewCreated attach observers to the view's lifecycle. Amounts are typed on a numeric keypad
 * whose presses go to an injected KeyboardNumericViewModel. Its emitted state is shown in tvAmount
 * and forwarded to the screen view model. The screen view model answers through two streams: LCE
 * content, which fills the bank and confirm views, and one-shot render events, which navigate,
 * adjust the keypad amount, open Plaid or flash an error.
 */
package net.solrarel.common.fragments.ach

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
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import java.io.Serializable
import javax.inject.Inject
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf
import net.solrarel.app.R
import net.solrarel.common.ach.PlaidFragment
import net.solrarel.common.extensions.AnimationState
import net.solrarel.common.extensions.closeFragment
import net.solrarel.common.extensions.colorFor
import net.solrarel.common.extensions.observeNonNull
import net.solrarel.common.extensions.onAnimationState
import net.solrarel.common.extensions.putArgument
import net.solrarel.common.fragments.ach.methodslist.PaymentMethodsListFragment
import net.solrarel.common.helpers.ViewHelpers
import net.solrarel.app.NavigationController
import net.solrarel.common.navigation.PlaidNavigationController
import net.solrarel.common.refresh.Refresh
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.app.viewmodels.RefreshEvent
import net.solrarel.common.ui.base.BaseFragment2
import net.solrarel.common.widgets.keyboard.KeyboardNumeric
import net.solrarel.common.keyboard.KeyboardNumericViewModel
import net.solrarel.common.widgets.keyboard.KeyboardState
import net.solrarel.data.model.remote.payment.PaymentMethod
import shared.core.data.format.formatCurrency
import app.error.UseCaseError as LceError
import app.common.lce.LceState
import app.common.lce.LceSubscriber

class AchDepositFragment : BaseFragment2() {

    companion object {
        /**
         * Stores the payload under "ach_deposit_payload"; onCreate reads it back with the same
         * key, so the two strings must stay identical.
         */
        fun newInstance(payload: AchDepositPayload): AchDepositFragment =
            AchDepositFragment()
                .also { it.putArgument("ach_deposit_payload", payload) }
    }

    @Inject
    lateinit var navigationController: NavigationController

    @Inject
    lateinit var plaidNavigationController: PlaidNavigationController

    /**
     * Injected rather than taken from ViewModelProvider, and shared between the keypad listener,
     * amountStateObserver and the AmountUpdate event.
     */
    @Inject
    lateinit var keyboardNumericViewModel: KeyboardNumericViewModel

    private lateinit var viewModel: AchDepositViewModel

    /**
     * Scoped to the activity in onCreate, so refresh events posted by other screens of the same
     * activity reach this one.
     */
    private lateinit var refreshCommonViewModel: RefreshCommonViewModel

    /**
     * Each keypad state is handed to the screen view model before tvAmount shows it, so tvAmount
     * is set only from keypad state and never from the content directly.
     */
    private val amountStateObserver = Observer<KeyboardState> { state ->
        viewModel.updateKeyboardState(state)
        requireView().findViewById<AppCompatTextView>(R.id.tvAmount).setText(state.text)
    }

    private fun renderEvent(event: AchDepositEvent) {
        timber.log.Timber.d("[app] achDeposit renderEvent:$event")
        when (event) {
            is NavigateEvent -> navigationController.navigateTo(event.target)
            is AmountUpdate -> keyboardNumericViewModel.updateAmount(
                value = event.value,
                decimals = event.decimals
            )
            is MethodsEvent -> navigationController
                .navigateToFragment(PaymentMethodsListFragment(event.methods))
            is ErrorEvent -> {
                // The shake has an empty end callback; the red color and the error label below run
                // on their own 1000 ms timers, independent of the 210 ms shake.
                animateAmountError(requireView().findViewById(R.id.tvAmount)) {
                    // no_op
                }
                requireView().findViewById<AppCompatTextView>(R.id.tvAmount)
                    .setTextColor(requireContext().colorFor(R.color.red))
                requireView().findViewById<AppCompatTextView>(R.id.tvAmount)
                    .postDelayed({
                        // This runs a second later, when the fragment may already be detached or
                        // its view destroyed; requireView and requireContext would throw then, so
                        // the color reset is skipped.
                        if (isAdded && view != null) {
                            requireView()
                                .findViewById<TextView>(R.id.tvAmount)
                                .setTextColor(requireContext().colorFor(R.color.primary_text_color))
                        }
                    }, 1000)

                // The label is shown even if the last content set errorVisible to false, and the
                // timer hides it after one second whatever errorVisible says.
                requireView().findViewById<TextView>(R.id.tvErrorLabel).text = event.message
                requireView().findViewById<TextView>(R.id.tvErrorLabel).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvErrorLabel).postDelayed({
                    // Same guard as the color reset: the label is hidden only while the fragment
                    // is still added and has its view.
                    if (isAdded && view != null) {
                        requireView().findViewById<TextView>(R.id.tvErrorLabel)
                            .visibility = View.INVISIBLE
                    }
                }, 1000)
            }
            // OpenPlaid is matched by equality, not with is, so it is a single object;
            // plaidListener is passed so a selection made in Plaid comes back to this screen's
            // view model.
            OpenPlaid -> plaidNavigationController.openPlaid(plaidListener)
        }
    }

    private val bankClickListener = View.OnClickListener {
        viewModel.onBankClick()
    }

    /**
     * Only signals the view model that a method was chosen; the PaymentMethod argument itself is
     * not passed on.
     */
    private val plaidListener =
        object : PlaidFragment.PlaidListener {
            override fun onPaymentMethodSelected(paymentMethod: PaymentMethod) {
                viewModel.onPaymentMethodSelected()
            }
        }

    private val confirmClickListener = View.OnClickListener {
        viewModel.onConfirmClick()
    }

    /**
     * Forwards each key to the keypad model; onDecimal ignores the character it receives.
     */
    private val keyboardListener: KeyboardNumeric.KeyListener = object :
        KeyboardNumeric.KeyListener {
        override fun onDigit(value: String) {
            keyboardNumericViewModel.onDigit(value)
        }

        override fun onBackspace() {
            keyboardNumericViewModel.onBackspace()
        }

        override fun onBackspaceLongClick(): Boolean {
            keyboardNumericViewModel.onBackspaceLongClick()
            // Returning true consumes the long click, so no ordinary click is also delivered for
            // it.
            return true
        }

        override fun onDecimal(value: String) {
            keyboardNumericViewModel.onDecimal()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The refresh model comes from the activity store and the screen model from this
        // fragment's store, so only the screen model is recreated with a new fragment instance.
        refreshCommonViewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(RefreshCommonViewModel::class.java)
        viewModel = ViewModelProvider(this, viewModelFactory).get(AchDepositViewModel::class.java)
        // reads the payload with the bundle getter that fits its type
        val payload: AchDepositPayload? = arguments?.let { args ->
            if (AchDepositPayload::class.isSubclassOf(Parcelable::class)) {
                args.getParcelable<Parcelable>("ach_deposit_payload") as AchDepositPayload
            } else if (AchDepositPayload::class.isSubclassOf(Serializable::class)) {
                args.getSerializable("ach_deposit_payload") as AchDepositPayload
            } else {
                val payloadClass: KClass<*> = AchDepositPayload::class
                // Compares the KClass by equality with fixed primitive and string types; any other
                // class reaching this branch throws UnsupportedOperationException.
                when (payloadClass) {
                    String::class -> args.getString("ach_deposit_payload") as AchDepositPayload
                    CharSequence::class -> args.getCharSequence("ach_deposit_payload") as AchDepositPayload
                    Int::class -> args.getInt("ach_deposit_payload") as AchDepositPayload
                    Boolean::class -> args.getBoolean("ach_deposit_payload") as AchDepositPayload
                    Float::class -> args.getFloat("ach_deposit_payload") as AchDepositPayload
                    Long::class -> args.getLong("ach_deposit_payload") as AchDepositPayload
                    Double::class -> args.getDouble("ach_deposit_payload") as AchDepositPayload
                    else -> throw UnsupportedOperationException("Not yet implemented")
                }
            }
        }
        // With no arguments bundle the payload is null and load is skipped, leaving the view model
        // unloaded.
        payload?.let {
            viewModel.load(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // inflateLayout fills viewHolder, whose rootView is returned as the fragment's view.
        inflateLayout(inflater, R.layout.fragment_ach_deposit)
        return viewHolder.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupListeners()

        // A new AchDepositObserver is built for every emission and dispatches from its init block;
        // the instance is not kept afterwards.
        viewModel.content.observeNonNull(viewLifecycleOwner) {
            AchDepositObserver(it)
        }

        viewModel.renderEvents.observeNonNull(viewLifecycleOwner) {
            renderEvent(it)
        }

        // Uses plain observe instead of observeNonNull, so amountStateObserver receives every
        // keypad state emitted.
        keyboardNumericViewModel.state.observe(viewLifecycleOwner, amountStateObserver)

        refreshCommonViewModel.events.observeNonNull(viewLifecycleOwner) { onRefreshEvent(it) }
    }

    /**
     * Only Refresh reloads the screen; every other refresh event is ignored.
     */
    private fun onRefreshEvent(e: RefreshEvent) = when (e) {
        is Refresh -> viewModel.refresh()
        else -> {
        }
    }

    private fun setupToolbar() {
        setTitle(getString(R.string.ach_deposit_title))
        setToolbarIcon(requireContext(), R.drawable.ic_close)
        // Back closes this fragment instead of following the normal back behaviour.
        setOnBackClick { closeFragment() }
        updateToolbar()
    }

    /**
     * Must run from onViewCreated or later, because requireView throws before the view exists.
     */
    private fun setupListeners() {
        requireView().findViewById<KeyboardNumeric>(R.id.lKeyboardNumeric)
            .setListener(keyboardListener)

        requireView().findViewById<Button>(R.id.bConfirm)
            .setOnClickListener(
                confirmClickListener
            )
    }

    override fun onLoadingRetry() {
        viewModel.onRetry()
    }

    override fun onPullyToRefresh() {
        viewModel.refresh()
    }

    private fun animateAmountError(view: View, onAnimEnd: () -> Unit) {
        // Falls back to 0 when the fragment has no context, in which case the shake has no visible
        // movement.
        val padding: Float = context?.resources?.getDimension(R.dimen.padding_mini4) ?: 0F
        // With padding p the view moves from +p to -p. With duration 70 and repeatCount 2 it runs
        // three times, for 3 × 70 = 210 ms. Each repeat restarts at +p.
        val shakeAnim: ObjectAnimator = ObjectAnimator.ofFloat(
            view, "translationX",
            padding, -padding
        )
        shakeAnim.duration = 70L
        shakeAnim.repeatCount = 2
        // A tension of 6 makes each pass overshoot past -p before settling.
        shakeAnim.interpolator = OvershootInterpolator(6F)
        shakeAnim.onAnimationState {
            when (it) {
                AnimationState.END -> {
                    // The last pass ends at -p, so translationX is reset to 0 here to put the
                    // amount back in place.
                    view.translationX = 0f
                    onAnimEnd()
                }
                else -> {
                    // nothing to do
                }
            }
        }
        shakeAnim.start()
    }

    /**
     * Inner so it can reach the fragment's views, listeners and keyboardNumericViewModel; handle
     * in init routes the LCE state to the callbacks below.
     */
    inner class AchDepositObserver(lce: LceState<AchDepositData>) :
        LceSubscriber<AchDepositData>() {
        init {
            handle(lce)
        }

        override fun onEmpty(isEmpty: Boolean) {
            timber.log.Timber.d("[app] achDeposit onEmpty:$isEmpty")
        }

        /**
         * Errors are only logged here; the visible error flash comes from ErrorEvent in
         * renderEvent.
         */
        override fun onError(exception: LceError) {
            timber.log.Timber.d("[app] achDeposit onError:$exception")
        }

        override fun onLoading(isLoading: Boolean) {
            timber.log.Timber.d("[app] achDeposit onLoading:$isLoading")
            // Passes the loading flag to the base fragment's loading display.
            showLoading(isLoading)
        }

        /**
         * Rebinds every field on each content emission, so the latest content fully defines these
         * views.
         */
        override fun onContent(data: AchDepositData) {
            timber.log.Timber.d("[app] achDeposit onContent:$data")
            requireView().findViewById<TextView>(R.id.tvCurrency).text =
                formatCurrency(data.currency)
            requireView().findViewById<TextView>(R.id.tvErrorLabel).text = data.errorLabel
            requireView().findViewById<Button>(R.id.bConfirm).text = data.confirmText
            requireView().findViewById<Button>(R.id.bConfirm).isEnabled = data.confirmEnabled
            // The same listener instance is set on every emission, so repeated content does not
            // stack handlers.
            requireView().findViewById<View>(R.id.lBank).setOnClickListener(bankClickListener)
            requireView().findViewById<View>(R.id.lBank).findViewById<TextView>(
                R.id.tvAccountType
            ).text = data.accountType
            requireView().findViewById<View>(R.id.lBank).findViewById<TextView>(
                R.id.tvInstitution
            ).text = data.institution
            requireView().findViewById<View>(R.id.lBank).findViewById<TextView>(
                R.id.tvMaskAccountNumber
            ).text = data.maskedAccountNumber

            // Visibility is applied after the texts, so an error label or bank block can hold text
            // while hidden.
            ViewHelpers.setVisible(requireView().findViewById(R.id.tvErrorLabel), data.errorVisible)
            ViewHelpers.setVisible(requireView().findViewById(R.id.lBank), data.bankVisible)

            // With no logo URL no load starts, and the image view is cleared.
            data.logoUrl?.let {
                Glide.with(this@AchDepositFragment)
                    .load(it)
                    .into(requireView().findViewById<ImageView>(R.id.ivLogo))
            } ?: Glide.with(this@AchDepositFragment)
                .clear(requireView().findViewById<ImageView>(R.id.ivLogo))

            // tvAmount is written only by amountStateObserver, so the content amount reaches the
            // screen only through the keypad model.
            keyboardNumericViewModel.setAmount(data.amount)
        }
    }
}
