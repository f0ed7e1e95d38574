/*
 * Shows the screen that follows a withdrawal request, where the user can resend a message or open
 * an email app, and reports the view model's load state. Creation obtains a screen-scoped
 * CheckInboxViewModel and an activity-scoped RefreshCommonViewModel, then hands the argument
 * payload to the first. Once the view exists, the toolbar and buttons are bound and lceState is
 * observed, and each emission builds an LceObserver that routes it to one callback. Resend first
 * obtains a reCAPTCHA token and only then calls viewModel.resend.
 */
package net.solrarel.common.fragments.withdrawal.checkinbox

import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import java.io.Serializable
import kotlin.reflect.full.isSubclassOf
import app.providers.EnvironmentProvider
import app.error.UseCaseError as LceError
import app.common.lce.LceState
import app.common.lce.LceSubscriber
import app.core.CrashLogger
import net.solrarel.app.R.drawable as DrawableIds
import net.solrarel.app.R.layout as LayoutIds
import net.solrarel.app.R.string as StringIds
import net.solrarel.app.R.id as ViewIds
import net.solrarel.common.errors.ErrorSnackbar
import net.solrarel.common.extensions.observeLiveData
import net.solrarel.common.extensions.putArgument
import app.util.ClipboardHelper
import net.solrarel.common.helpers.RecaptchaHelper
import net.solrarel.common.ui.base.BaseFragment2
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import timber.log.Timber

class WithdrawalCheckInboxFragment : BaseFragment2() {

    /**
     * Created in onCreate, so touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: CheckInboxViewModel
    /**
     * Fetched from the activity's store, so it is shared with any other caller asking that
     * activity's ViewModelProvider for this class.
     */
    private lateinit var refreshCommonViewModel: RefreshCommonViewModel

    /**
     * Never assigned in this class; it must be set before Resend is tapped, because
     * createRecaptchaToken reads it.
     */
    lateinit var environmentProvider: EnvironmentProvider
    /**
     * Same precondition as environmentProvider, but it is only read when token creation fails.
     */
    lateinit var crashLogger: CrashLogger

    companion object {
        /**
         * The key written here must match the one onCreate reads; with a missing key the non-null
         * cast in onCreate throws instead of giving null.
         */
        fun newInstance(withdrawalCheckInboxPayload: WithdrawalCheckInboxPayload) =
            WithdrawalCheckInboxFragment().apply {
                putArgument("withdrawal_check_inbox_payload", withdrawalCheckInboxPayload)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(
            this,
            this@WithdrawalCheckInboxFragment.viewModelFactory()
        ).get(CheckInboxViewModel::class.java)

        refreshCommonViewModel = ViewModelProvider(
            requireActivity(),
            this.viewModelFactory()
        ).get(RefreshCommonViewModel::class.java)

        // The payload is read with the bundle getter that matches its type
        val bundle = arguments
        // The payload is null only when the fragment has no arguments bundle, and then setPayload
        // is simply skipped.
        val payload: WithdrawalCheckInboxPayload? = if (bundle != null) {
            val payloadClass = WithdrawalCheckInboxPayload::class
            // The checked class never changes, so every call takes the same branch; Parcelable is
            // tested before Serializable, so a class implementing both is read with getParcelable.
            when {
                payloadClass.isSubclassOf(Parcelable::class) ->
                    bundle.getParcelable<Parcelable>("withdrawal_check_inbox_payload") as WithdrawalCheckInboxPayload
                payloadClass.isSubclassOf(Serializable::class) ->
                    bundle.getSerializable("withdrawal_check_inbox_payload") as WithdrawalCheckInboxPayload
                payloadClass == String::class ->
                    bundle.getString("withdrawal_check_inbox_payload") as WithdrawalCheckInboxPayload
                payloadClass == CharSequence::class ->
                    bundle.getCharSequence("withdrawal_check_inbox_payload") as WithdrawalCheckInboxPayload
                payloadClass == Int::class ->
                    bundle.getInt("withdrawal_check_inbox_payload") as WithdrawalCheckInboxPayload
                payloadClass == Boolean::class ->
                    bundle.getBoolean("withdrawal_check_inbox_payload") as WithdrawalCheckInboxPayload
                payloadClass == Float::class ->
                    bundle.getFloat("withdrawal_check_inbox_payload") as WithdrawalCheckInboxPayload
                payloadClass == Long::class ->
                    bundle.getLong("withdrawal_check_inbox_payload") as WithdrawalCheckInboxPayload
                payloadClass == Double::class ->
                    bundle.getDouble("withdrawal_check_inbox_payload") as WithdrawalCheckInboxPayload
                else -> throw UnsupportedOperationException("Not yet implemented")
            }
        } else {
            null
        }
        payload?.let {
            viewModel.setPayload(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The returned view is the root of the hierarchy holding the base class's content view,
        // not necessarily the inflated layout itself.
        inflateLayout(inflater, LayoutIds.fragment_withdrawal_check_inbox)
        return contentView().rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        bindButtons()
        // Binding to viewLifecycleOwner stops delivery when the view is destroyed and resubscribes
        // when a new view is created.
        viewModel.lceState().observeLiveData(viewLifecycleOwner) { LceObserver(it) }

        // This runs on every view creation, including when the fragment comes back from the back
        // stack.
        refreshCommonViewModel.refresh()

        // Key events reach only the focused view, so the root has to take focus for the listener
        // below to see the back key; if a child takes focus later, the listener stops receiving
        // keys.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        // The back key returns to the wallet screen
        view.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                parentFragmentManager.I0("wallet_screen", 1)
                // Returning true consumes the event; the action is not checked, so both the
                // key-down and the key-up event reach this branch.
                return@setOnKeyListener true
            }
            false
        }
    }

    /**
     * Built at construction time but it does nothing until a click, after the view and the
     * injected fields exist.
     */
    private val resendClickListener = View.OnClickListener { createRecaptchaToken() }

    private fun createRecaptchaToken() {
        // On success the token goes straight to resend; on failure a snackbar shows only if the
        // view still exists, and its action listener does nothing.
        RecaptchaHelper.createToken(
            requireActivity(),
            environmentProvider,
            { recaptchaToken -> viewModel.resend(recaptchaToken) },
            { e ->
                this.view?.let { rootView ->
                    ErrorSnackbar.show(
                        crashLogger,
                        rootView,
                        e,
                        getString(StringIds.close),
                        View.OnClickListener { }
                    )
                }
            }
        )
    }

    private fun setupToolbar() {
        setNavigationIcon(
            requireContext(),
            DrawableIds.ic_close
        )
        setNavigationClickListener(View.OnClickListener {
            // The close icon makes the same call as the back key, so both exits behave alike.
            parentFragmentManager.I0("wallet_screen", 1)
        })
        showToolbar()
    }

    private val openEmailClickListener =
        View.OnClickListener {
            ClipboardHelper.openEmailApp(
                this,
                getString(StringIds.withdraw_check_inbox_open_email_title)
            )
        }

    private fun bindButtons() {
        requireView().findViewById<Button>(ViewIds.bResend)
            .setOnClickListener(resendClickListener)
        requireView().findViewById<Button>(ViewIds.bOpenEmailApp)
            .setOnClickListener(openEmailClickListener)
        // Called only after both click listeners are set.
        onViewsBound()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setupView() {}

    /**
     * The reload result arrives through the lceState observer registered in onViewCreated, not
     * through a return value.
     */
    override fun onRefresh() {
        viewModel.refresh()
    }

    /**
     * A fresh instance is built for each emission and handles it in init, so no state carries over
     * between emissions.
     */
    inner class LceObserver(lce: LceState<CheckInboxModel>) :
        LceSubscriber<CheckInboxModel>() {

        init {
            handle(lce)
        }

        override fun onEmpty(empty: Boolean) {
            Timber.e("[app] withdrawal checkInbox onEmpty $empty")
        }

        override fun onError(error: LceError) {
            Timber.e("[app] withdrawal checkInbox onError $error")
        }

        override fun onLoading(loading: Boolean) {
            Timber.e("[app] withdrawal checkInbox onLoading $loading")
            // The same flag drives the base class's loading indicator, so false hides it again.
            this@WithdrawalCheckInboxFragment.showLoading(loading)
        }

        override fun onContent(data: CheckInboxModel) {
            Timber.e("[app] withdrawal checkInbox onContent $data")
            // A message is shown only when the model asks for one, and it is dropped if the view
            // is already gone.
            if (data.shouldShowMessage()) {
                this@WithdrawalCheckInboxFragment.view?.let {
                    Snackbar.make(it, data.message(), Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }
}
