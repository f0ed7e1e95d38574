/*
 * Shows a screen where the user enters a two-factor code to confirm a withdrawal, using an
 * on-screen numeric keypad instead of the system keyboard. The payload arrives through the
 * arguments and is handed to Withdrawal2FaViewModel in onCreate, and every keypad press, paste and
 * confirm tap is forwarded to that view model. The view model answers over two streams: state,
 * which drives the confirm button and the pin error, and events, which edit the pin field, show
 * errors or deliver the result. On a result event the listener receives it and the fragment closes
 * itself. The host is told a child screen is shown from onCreate until onDestroy.
 */
package net.solrarel.common.fragments.withdrawal.withdrawal2fa

import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import java.io.Serializable
import javax.inject.Inject
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf
import kotlinx.android.synthetic.main.fragment_withdrawal_2fa.*
import app.error.UseCaseError as LceError
import app.common.lce.LceState
import app.common.lce.LceSubscriber
import net.solrarel.app.R
import net.solrarel.common.extensions.closeFragment
import net.solrarel.common.extensions.observeData
import net.solrarel.common.extensions.putArgument
import app.util.ClipboardHelper
import app.util.KeyboardHelper
import net.solrarel.common.navigation.NavigationController3
import net.solrarel.common.navigation.ResetTwoFaNavigationController
import net.solrarel.common.ui.base.BaseFragment2
import net.solrarel.common.widgets.keyboard.KeyboardNumeric

class Withdrawal2FaFragment : BaseFragment2() {

    companion object {

        /**
         * The payload goes into the arguments bundle under the same key onCreate reads, while the
         * listener is kept only in a field, and renderEvent skips the result callback when that
         * field is null.
         */
        fun newInstance(payload: Withdrawal2FaPayload, listener: Withdrawal2FaListener): Withdrawal2FaFragment {
            val fragment = Withdrawal2FaFragment()
            fragment.putArgument("withdrawal_2fa_payload", payload)
            fragment.listener = listener
            return fragment
        }
    }

    @Inject
    lateinit var navigator: NavigationController3
    @Inject
    lateinit var resetTwoFaNavigationController: ResetTwoFaNavigationController

    private lateinit var viewModel: Withdrawal2FaViewModel

    /**
     * Set to null in onDestroy, so no result is sent through it after that.
     */
    private var listener: Withdrawal2FaListener? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before the payload is read, because the payload is passed straight to this view
        // model.
        viewModel = ViewModelProvider(this, viewModelFactory()).get(Withdrawal2FaViewModel::class.java)

        // Reads the payload argument according to its declared type
        val payload: Withdrawal2FaPayload? = arguments?.let { args ->
            if (Withdrawal2FaPayload::class.isSubclassOf(Parcelable::class)) {
                args.getParcelable<Parcelable>("withdrawal_2fa_payload") as Withdrawal2FaPayload
            } else if (Withdrawal2FaPayload::class.isSubclassOf(Serializable::class)) {
                args.getSerializable("withdrawal_2fa_payload") as Withdrawal2FaPayload
            } else {
                // Reached only when the payload type is neither Parcelable nor Serializable; the
                // class is compared with each listed type, and any other type throws
                // UnsupportedOperationException, which fails onCreate.
                val payloadClass: KClass<*> = Withdrawal2FaPayload::class
                when (payloadClass) {
                    String::class -> args.getString("withdrawal_2fa_payload") as Withdrawal2FaPayload
                    CharSequence::class -> args.getCharSequence("withdrawal_2fa_payload") as Withdrawal2FaPayload
                    Int::class -> args.getInt("withdrawal_2fa_payload") as Withdrawal2FaPayload
                    Boolean::class -> args.getBoolean("withdrawal_2fa_payload") as Withdrawal2FaPayload
                    Float::class -> args.getFloat("withdrawal_2fa_payload") as Withdrawal2FaPayload
                    Long::class -> args.getLong("withdrawal_2fa_payload") as Withdrawal2FaPayload
                    Double::class -> args.getDouble("withdrawal_2fa_payload") as Withdrawal2FaPayload
                    else -> throw UnsupportedOperationException("Not yet implemented")
                }
            }
        }
        // When there is no arguments bundle at all, payload is null and setPayload is not called.
        payload?.let {
            viewModel.setPayload(it)
        }

        // Paired with the false call in onDestroy, so the host's flag stays set for the whole
        // fragment lifetime.
        hostController().setChildScreenShown(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        inflateContent(inflater, R.layout.fragment_withdrawal_2fa)
        return contentView().rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
        hostController().setChildScreenShown(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupViews()


        // Each state emission builds a new LceObserver, and viewLifecycleOwner stops delivery once
        // the view is destroyed.
        viewModel.state.observeData(viewLifecycleOwner) { lce ->
            LceObserver(lce)
        }

        viewModel.events.observeData(viewLifecycleOwner
        ) {
            renderEvent(it)
        }
    }

    override fun onRetry() {
        viewModel.retry()
    }

    override fun setupToolbarExtras() {
    }

    private fun setupToolbar() {
        val title = getString(R.string.withdraw_enter_2fa)
        setToolbarTitle(title)
        setNavigationIcon(requireContext(), R.drawable.ic_back)
        setNavigationClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The keyboard is hidden before the fragment closes, so it is not left open after
                // this screen goes away.
                KeyboardHelper.hideKeyboard(requireActivity())
                closeFragment()
            }
        })
        applyToolbar()
    }

    private fun setupViews() {
        setupBaseViews()
        bLost2Fa.setOnClickListener(lostTwoFaClickListener)
        l2FaCode.setInputType(InputType.TYPE_CLASS_NUMBER)
        // The system keyboard stays hidden, so digits come only from lKeyboardNumeric and from
        // paste, and both paths go through the view model.
        l2FaCode.disableSoftKeyboard()
        l2FaCode.requestPinFocus()

        bPaste2Fa.setOnClickListener(pasteClickListener)

        lKeyboardNumeric.setListener(keyboardListener)
        // The code is whole digits only, so the keypad's decimal key is hidden.
        lKeyboardNumeric.setDecimalVisible(false)
        bConfirm.setOnClickListener(confirmClickListener)
    }

    private val lostTwoFaClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            resetTwoFaNavigationController.openResetTwoFa()
        }
    }

    private val pasteClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            val clipContent = ClipboardHelper.getClipboardText(requireContext())
            // If the clipboard has no text, nothing is pasted.
            clipContent?.let {
                viewModel.onPaste(it)
            }
        }
    }

    private val keyboardListener = object : KeyboardNumeric.KeyListener {
        override fun onDigit(digit: String) {
            timber.log.Timber.d("[app] withdraw2fa onKeyPress:${digit}")
            viewModel.onDigit(digit)
        }

        override fun onBackspace() {
            viewModel.onBackspace()
        }

        // A long press on backspace clears the whole code, and returning true marks the long click
        // as handled.
        override fun onBackspaceLongClick(): Boolean {
            viewModel.onClear()
            return true
        }
    }

    private val confirmClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            viewModel.onConfirm()
        }
    }

    private fun renderEvent(event: Withdrawal2FaEvent) {
        timber.log.Timber.d("[app] withdraw2fa renderEvent:${event}")
        // The pin field is edited only here, in response to view-model events, and never directly
        // by the keypad listener.
        when (event) {
            is Withdrawal2FaEventResult -> {
                listener?.onResult(event.result)
                closeFragment()
            }
            is Withdrawal2FaEventAdd -> {
                timber.log.Timber.d("[app] withdraw2fa Withdrawal2FaEventAdd")
                l2FaCode.typeText(event.text)
            }
            is Withdrawal2FaEventSetPin -> l2FaCode.setPin(event.pin)
            // Despite its name, this removes only the current digit, while HideError below clears
            // the whole pin.
            Withdrawal2FaEventClearPin -> l2FaCode.deleteCurrentDigit()
            Withdrawal2FaEventHideError -> {
                l2FaCode.clearPin()
            }
            is Withdrawal2FaEventError -> {
                // On an error the pin is cleared and the event's message is shown against the
                // fragment view, or skipped if the view is already gone.
                l2FaCode.clearPin()
                view?.let {
                    Snackbar.X(it, event.message, Snackbar.LENGTH_LONG).N()
                }
            }
            else -> throw NoWhenBranchMatchedException()

        }
    }

    /**
     * A new instance is built for each state emission, and init passes that state to handle at
     * once, so the instance does all its work during construction and keeps nothing.
     */
    inner class LceObserver(
        lce: LceState<Withdrawal2FaState>
    ) : LceSubscriber<Withdrawal2FaState>() {

        init {
            handle(lce)
        }

        /**
         * Confirm is enabled only when the state's confirmEnabled is true, and the pin field shows
         * the state's pinError.
         */
        override fun onContent(data: Withdrawal2FaState) = with(bConfirm) {
            timber.log.Timber.d("[app] withdrawal2fa onContent $data")
            isEnabled = data.confirmEnabled
            l2FaCode.setError(data.pinError)
        }

        override fun onEmpty(firstEvent: Boolean) {
            timber.log.Timber.d("[app] withdrawal2fa onEmpty $firstEvent")
        }

        override fun onError(error: LceError) {
            timber.log.Timber.d("[app] withdrawal2fa onError $error")
        }

        /**
         * Only loading changes the UI; the empty and error callbacks above just log.
         */
        override fun onLoading(isLoading: Boolean) {
            timber.log.Timber.d("[app] withdrawal2fa onLoading $isLoading")
            showLoading(isLoading)
        }
    }

}
