/*
 * Shows the onboarding screen that tells the user to check their email, with buttons to open a
 * mail app or resend the activation message. onCreate builds the view model and passes it the
 * payload read from the fragment arguments. onCreateView then subscribes to the view model's
 * resend state. Each state value is wrapped in a new ResendSubscriber that reacts to it. Tapping
 * resend first runs a reCAPTCHA check. Its token goes to viewModel.resendActivation, and any
 * failure is shown through ErrorHandler.
 */
package net.solrarel.onboarding.main.emailcheck

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import app.core.CrashLogger
import app.providers.EnvironmentProvider
import app.error.UseCaseError as LceError
import app.common.lce.LceState
import app.common.lce.LceSubscriber
import java.io.Serializable
import javax.inject.Inject
import kotlin.reflect.full.isSubclassOf
import net.solrarel.common.errors.ErrorHandler
import net.solrarel.common.extensions.observeLiveData
import net.solrarel.common.extensions.putArgument
import net.solrarel.common.helpers.EmailAppHelper
import net.solrarel.common.helpers.RecaptchaHelper
import net.solrarel.data.model.remote.onboarding.response.ResendActivation
import net.solrarel.app.R.layout as LayoutIds
import net.solrarel.app.R.string as StringIds
import net.solrarel.app.R.id as ViewIds
import net.solrarel.onboarding.base.OnboardingBaseFragment

class EmailCheckFragment : OnboardingBaseFragment() {

    lateinit var viewModel: EmailCheckViewModel

    @Inject
    lateinit var environmentProvider: EnvironmentProvider

    @Inject
    lateinit var crashLogger: CrashLogger

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model must be assigned here, before onCreateView observes it, or that access
        // throws because the lateinit property is still unset.
        viewModel = ViewModelProvider(this, viewModelFactory()).get(EmailCheckViewModel::class.java)
        // The payload argument is stored either as a Parcelable or as a Serializable
        val payload = arguments?.let {
            // The branch is chosen from EmailCheckPayload's own supertypes, not from what was
            // stored. Parcelable is checked first, so a type implementing both is read with
            // getParcelable. If the key is absent, the cast of null to a non-null type throws.
            when {
                EmailCheckPayload::class.isSubclassOf(Parcelable::class) ->
                    it.getParcelable<Parcelable>("email_check_payload") as EmailCheckPayload
                EmailCheckPayload::class.isSubclassOf(Serializable::class) ->
                    it.getSerializable("email_check_payload") as EmailCheckPayload
                else -> throw UnsupportedOperationException("Not yet implemented")
            }
        }
        // With no arguments at all, payload is null and setPayload is skipped.
        payload?.let { viewModel.setPayload(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        inflateView(inflater, LayoutIds.fragment_email_check)
        // The lambda wraps each state value in a ResendSubscriber, whose init dispatches that
        // state. The observation is bound to viewLifecycleOwner rather than to the fragment
        // itself.
        viewModel.resendState().observeLiveData(viewLifecycleOwner, { ResendSubscriber(it) })
        return contentView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupListeners()
    }

    private fun initViews() {
        initBaseViews()
    }

    private fun setupListeners() {
        setupBaseListeners()
        // Resend never calls the view model directly; the request only goes out once reCAPTCHA has
        // produced a token.
        requireView().findViewById<Button>(ViewIds.bResend).setOnClickListener { createRecaptcha() }
        requireView().findViewById<Button>(ViewIds.bOpenEmailApp).setOnClickListener {
            EmailAppHelper.openEmailApp(this, getString(StringIds.onboarding_email_check_open_mail_title))
        }
    }

    private fun createRecaptcha() {
        RecaptchaHelper.execute(
            activity = requireActivity(),
            environmentProvider = environmentProvider,
            successCallback = { token ->
                viewModel.resendActivation(token)
            },
            errorCallback = { error ->
                view?.let {
                    // The callback can arrive after the view is destroyed, and view?.let then
                    // drops the message. NoOpClickListener means tapping the close action runs no
                    // code of its own.
                    ErrorHandler.showError(
                        crashLogger,
                        it,
                        error,
                        getString(StringIds.onboarding_close),
                        NoOpClickListener
                    )
                }
            }
        )
    }

    override fun onReset() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A new instance is created for each state value. Its init block runs handle at once, which
     * routes the state to the matching override below.
     */
    inner class ResendSubscriber(lce: LceState<ResendActivation>) :
        LceSubscriber<ResendActivation>() {
        init {
            handle(lce)
        }

        override fun onError(error: LceError) {
            timber.log.Timber.d("[app] onboarding register  onError error:$error")

            // The view can be gone when the state arrives, so the snackbar is only shown while it
            // exists.
            view?.let {
                Snackbar.make(
                    it,
                    getString(StringIds.oops_something_went_wrong),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }

        /**
         * The loading flag drives the base fragment's loading display while the resend request is
         * in flight.
         */
        override fun onLoading(loading: Boolean) {
            showLoading(loading)
            timber.log.Timber.d("[app] onboarding register onLoading loading:$loading")
        }

        override fun onContent(data: ResendActivation) {
            timber.log.Timber.d("[app] onboarding register  onContent data:$data")

            view?.let {
                Snackbar.make(
                    it,
                    getString(StringIds.onboarding_email_resent),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }

        override fun onEmpty(empty: Boolean) {
            timber.log.Timber.d("[app] onboarding register  onEmpty empty:$empty")
        }
    }

    companion object {

        /**
         * The payload is stored under the same key that onCreate reads, so the two strings must
         * stay identical.
         */
        fun newInstance(emailCheckPayload: EmailCheckPayload): EmailCheckFragment {
            return EmailCheckFragment().also {
                it.putArgument("email_check_payload", emailCheckPayload)
            }
        }
    }
}
