/*
 * Runs the phone-code confirmation screen. Keyboard digits, button clicks and back navigation are
 * all passed to PhoneCodeViewModel, which holds the entered code. Each content-state value comes
 * back through LceObserver, which writes the subtitle, the pin digits and the confirm button's
 * enabled flag into the views. One-off events show snackbars, clear the pin or call the listener.
 * The payload travels in the arguments bundle and reaches the view model in onCreate, before any
 * view exists, while the listener is kept only in a field.
 */
package net.solrarel.common.fragments.phoneregister.phonecode

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.google.android.material.snackbar.Snackbar

import java.io.Serializable

import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf

import app.error.UseCaseError as LceError
import app.common.lce.LceState
import app.common.lce.LceSubscriber

import net.solrarel.app.R
import net.solrarel.common.extensions.navigateBack
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.withArgument
import net.solrarel.common.navigation.NavigationController3
import net.solrarel.common.ui.base.BaseFragment2
import net.solrarel.common.widgets.input.PinCode
import net.solrarel.common.widgets.keyboard.KeyboardNumeric

import timber.log.Timber

class PhoneCodeFragment: BaseFragment2() {

    companion object {
        /**
         * Puts the listener on the instance and the payload into the arguments under the key that
         * onCreate reads back, so the two key strings must stay identical or onCreate finds no
         * payload.
         */
        fun newInstance(payload: PhoneCodePayload, listener: PhoneCodeListener): PhoneCodeFragment {
            return PhoneCodeFragment().apply {
                this.listener = listener
                withArgument("phone_code_payload", payload)
            }
        }
    }

    lateinit var viewModelFactory: NavigationController3
    private lateinit var viewModel: PhoneCodeViewModel
    /**
     * Nullable so that onDestroy can drop it and CloseEvent reaches it only while it is set; it is
     * not in the arguments bundle, so only newInstance fills it.
     */
    private var listener: PhoneCodeListener? = null

    private val onResendClick = View.OnClickListener {
        viewModel.resendCode()
    }

    private val onConfirmClick = View.OnClickListener {
        viewModel.confirm()
    }

    private val keyboardListener = object: KeyboardNumeric.KeyListener {
        override fun onDigit(digit: String) {
            viewModel.onDigit(digit)
        }
        // Decimal input is ignored, and setupViews also hides the decimal key.
        override fun onDecimal(decimal: String) {}
        override fun onBackspace() {
            viewModel.onBackspace()
        }
        // Forwards every long press to the view model and returns true each time.
        override fun onBackspaceLongClick(): Boolean {
            viewModel.onBackspaceLongClick()
            return true
        }
    }

    // Subscribes itself to the given state as soon as it is created
    inner class LceObserver(lceState: LceState<PhoneCodeContent>): LceSubscriber<PhoneCodeContent>() {
        init {
            handle(lceState)
        }

        override fun onEmpty(empty: Boolean) {
            Timber.e("[app] withdrawalPhone onEmpty:$empty")
        }

        /**
         * Shows a generic message instead of the error itself; when the fragment has no view the
         * snackbar is skipped.
         */
        override fun onError(error: LceError) {
            Timber.e("[app] withdrawalPhoneCode onError:$error")
            view?.let {
                Snackbar.make(it, getString(R.string.oops_something_went_wrong), Snackbar.LENGTH_SHORT).show()
            }
        }

        override fun onLoading(loading: Boolean) {
            Timber.e("[app] withdrawalPhoneCode onLoading:$loading")
            showLoading(loading)
        }

        /**
         * Looks up each view through requireView on every content value, so this throws if it runs
         * while the fragment has no view.
         */
        override fun onContent(data: PhoneCodeContent) {
            Timber.e("[app] withdrawalPhoneCode onContent:$data")
            val tvSubtitle: TextView = requireView().findViewById(R.id.tvSubtitle)
            tvSubtitle.text = data.subtitle
            val lPhoneVerificationCode: PinCode = requireView().findViewById(R.id.lPhoneVerificationCode)
            lPhoneVerificationCode.setPinCode(data.pinCode)
            val bConfirm: Button = requireView().findViewById(R.id.bConfirm)
            bConfirm.isEnabled = data.confirmEnabled
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built before the payload is read so that setPayload below has a target; the provider is
        // scoped to this fragment.
        viewModel = ViewModelProvider(this, defaultFactory()).get(PhoneCodeViewModel::class.java)
        // Reads the payload argument with the getter that fits its type
        val payload: PhoneCodePayload? = arguments?.let { args ->
            val key = "phone_code_payload"
            // Parcelable is tested first, then Serializable, then a fixed list of Bundle value
            // types; a type matching none of these throws, and missing arguments yield a null
            // payload.
            when {
                PhoneCodePayload::class.isSubclassOf(Parcelable::class) ->
                    args.getParcelable<Parcelable>(key) as PhoneCodePayload
                PhoneCodePayload::class.isSubclassOf(Serializable::class) ->
                    args.getSerializable(key) as PhoneCodePayload
                else -> {
                    val type: KClass<*> = PhoneCodePayload::class
                    when (type) {
                        String::class -> args.getString(key) as PhoneCodePayload
                        CharSequence::class -> args.getCharSequence(key) as PhoneCodePayload
                        Int::class -> args.getInt(key) as PhoneCodePayload
                        Boolean::class -> args.getBoolean(key) as PhoneCodePayload
                        Float::class -> args.getFloat(key) as PhoneCodePayload
                        Long::class -> args.getLong(key) as PhoneCodePayload
                        Double::class -> args.getDouble(key) as PhoneCodePayload
                        else -> throw UnsupportedOperationException("Not yet implemented")
                    }
                }
            }
        }
        // With no payload, setPayload is never called and the view model keeps whatever state it
        // starts with.
        payload?.let {
            viewModel.setPayload(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // inflateLayout has to run first, because the returned root view is taken from binding().
        inflateLayout(inflater, R.layout.fragment_withdrawal_phone_code)
        return binding().rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupViews()
        // Each contentState value builds a fresh LceObserver that handles it at once, while events
        // go to handleEvent; both are tied to the view's lifecycle owner.
        viewModel.contentState.observe(viewLifecycleOwner) { LceObserver(it) }
        viewModel.events.observe(viewLifecycleOwner) { handleEvent(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupViews() {
        setupInputs()
        requireView().findViewById<KeyboardNumeric>(R.id.lKeyboardNumeric).setDecimalVisible(false)
        requireView().findViewById<Button>(R.id.bResend).setOnClickListener(onResendClick)
        // The pin view gets four items here, before the keyboard listener is attached on the next
        // lines.
        requireView().findViewById<PinCode>(R.id.lPhoneVerificationCode).addPinCodeItems(4)
        requireView().findViewById<Button>(R.id.bConfirm).setOnClickListener(onConfirmClick)
        requireView().findViewById<KeyboardNumeric>(R.id.lKeyboardNumeric).setListener(keyboardListener)
    }

    private fun handleEvent(event: PhoneCodeEvent): Unit? {
        Timber.e("[app] withdrawalPhone renderEvent:$event")
        // Used as an expression, so the function returns the result of whichever branch runs, or
        // null when a view or listener is absent.
        return when (event) {
            is ResendSuccessEvent -> view?.let {
                Snackbar.make(it, getString(R.string.withdraw_phone_confirm_resend_success), Snackbar.LENGTH_SHORT).show()
            }
            is InvalidCodeEvent -> {
                // Clears the pin before the snackbar appears, so the rejected digits are already
                // gone while the message shows.
                requireView().findViewById<PinCode>(R.id.lPhoneVerificationCode).clearPinCode()
                view?.let {
                    Snackbar.make(it, getString(R.string.phone_verification_validation_error), Snackbar.LENGTH_SHORT).show()
                }
            }
            is CloseEvent -> listener?.onClose()
        }
    }

    private fun setupToolbar() {
        setTitle(getString(R.string.withdraw_phone_verify_title))
        attachToolbar(requireContext())
        // The toolbar's back arrow goes through the navigateBack extension rather than calling the
        // view model directly.
        setNavigationClickListener(View.OnClickListener { navigateBack() })
        showToolbar()
    }

    override fun onRetry() {}

    override fun onNavigateBack() {
        // Passes back navigation to the view model instead of leaving the screen here.
        viewModel.close()
    }
}
