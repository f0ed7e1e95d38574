/*
 * Shows the onboarding screen that tells the user to check their inbox for a given email address.
 * onCreate reads an EmailCheckPayload from the fragment arguments and passes it to the view model.
 * onCreateView observes the view model's LCE state and its one-off events. State is drawn by the
 * inner renderer, which writes the email into the info text, while events become snackbars. Resend
 * starts the view model's captcha step, the second button opens a chooser of email apps, and
 * toolbar back pops the stack through "register_screen".
 */
package net.solrarel.app.onboarding.emailcheck

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.EmailCheckBinding
import app.error.UseCaseError
import java.io.Serializable
import kotlin.reflect.full.isSubclassOf
import app.common.lce.LceRenderer
import app.common.lce.LceState
import net.solrarel.app.R
import net.solrarel.app.TermsTextBuilder
import net.solrarel.common.extensions.makeSnackbar
import net.solrarel.common.extensions.observeLiveData
import net.solrarel.common.extensions.putArgument
import net.solrarel.onboarding.emailcheck.CaptchaErrorEvent
import net.solrarel.onboarding.emailcheck.EmailCheckEvent
import net.solrarel.onboarding.emailcheck.EmailCheckEventResponse
import net.solrarel.onboarding.emailcheck.EmailCheckPayload
import net.solrarel.onboarding.emailcheck.EmailCheckViewModel
import net.solrarel.onboarding.emailcheck.EmailCheckState

@AndroidEntryPoint
class EmailCheckFragment : HiltEmailCheckFragment() {

    private val viewModel: EmailCheckViewModel by viewModels()
    private lateinit var binding: EmailCheckBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every fragment creation, before onCreateView attaches any observer. Without
        // a payload argument, showEmail is never called.
        getEmailCheckPayloadArgument()?.let { viewModel.showEmail(it) }
    }

    // Returns null when no payload was passed; a present but null payload fails the cast.
    private fun getEmailCheckPayloadArgument(): EmailCheckPayload? =
        arguments?.let {
            // The explicit key check keeps "no payload passed" apart from "payload present"; only
            // the first case yields null.
            if (!it.containsKey(EMAIL_CHECK_PAYLOAD)) {
                null
            } else if (EmailCheckPayload::class.isSubclassOf(Parcelable::class)) {
                // API 33 added the class-typed getters. Older versions fall back to the deprecated
                // untyped ones.
                val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelable(EMAIL_CHECK_PAYLOAD, Parcelable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<Parcelable>(EMAIL_CHECK_PAYLOAD)
                }
                parcelable as EmailCheckPayload
            } else if (EmailCheckPayload::class.isSubclassOf(Serializable::class)) {
                val serializable: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
                    it.getSerializable(EMAIL_CHECK_PAYLOAD, Serializable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getSerializable(EMAIL_CHECK_PAYLOAD)
                }
                serializable as EmailCheckPayload
            } else {
                throw UnsupportedOperationException("Not yet implemented")
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout is attached to the base class container (attachToRoot true). That is why the
        // method returns the base root rather than binding.root.
        binding = EmailCheckBinding.inflate(layoutInflater, bindingBaseRepo.lBaseRepoFragmentContainer, true)
        viewModel.apply {
            // Each state emission builds a new EmailInfoBinder whose init renders at once. The
            // object is kept only for that side effect.
            state.observeLiveData(viewLifecycleOwner) { lce -> EmailInfoBinder(lce) }
            event.observeLiveData(viewLifecycleOwner) { handleEvent(it) }
        }
        return bindingBase.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRefresh()
    }

    override fun loadData() {}

    private fun setupToolbar() {
        setToolbarNavIcon(requireContext())
        setNavigationClickListener { onToolbarBackClicked(it) }
        hideToolbarShadow()
    }

    private fun setupRefresh() {
        // Fixed identifier strings are used as content descriptions instead of localized
        // resources.
        binding.tvTitle.contentDescription = "check_inbox_title_label"
        binding.tvEmailInfo.contentDescription = "check_inbox_description_label"
        binding.bResend.contentDescription = "resend_email_button"
        binding.bOpenEmailApp.contentDescription = "open_email_app_button"
        // Refresh is turned off for this screen. The loading state still reaches showRefreshing
        // through EmailInfoBinder.
        disableRefresh()
        binding.bResend.setOnClickListener { onResendClicked(it) }
        binding.bOpenEmailApp.setOnClickListener { onOpenEmailAppClicked(it) }

        val messageTemplate = getString(R.string.hcaptcha_protected_message)
        val privacyLabel = getString(R.string.hcaptcha_protected_privacy)
        val termsLabel = getString(R.string.hcaptcha_protected_terms)
        binding.tvHCaptchaPrivacyAndTerms.text = TermsTextBuilder.buildDisclaimerText(
            context = requireContext(),
            disclaimer = messageTemplate,
            privacyText = privacyLabel,
            termsText = termsLabel,
        )
        // Without a LinkMovementMethod, the clickable privacy and terms spans built by
        // TermsTextBuilder would not respond to taps.
        binding.tvHCaptchaPrivacyAndTerms.movementMethod = LinkMovementMethod()
    }

    private fun handleEvent(event: EmailCheckEvent) {
        // Both event kinds show a snackbar only when their text is non-null. A null message is
        // dropped without feedback.
        when (event) {
            is EmailCheckEventResponse -> {
                val emailCheckMsg = event.msg
                if (emailCheckMsg != null) {
                    requireView().makeSnackbar(emailCheckMsg)
                }
            }

            is CaptchaErrorEvent -> {
                val errorDesc = event.captchaError.message
                if (errorDesc != null) {
                    requireView().makeSnackbar(errorDesc)
                }
            }
        }
    }

    private fun onResendClicked(view: View) {
        // Resend does not send anything directly; it hands the hosting activity to the view
        // model's captcha flow.
        viewModel.showRecaptcha(requireActivity())
    }

    private fun onOpenEmailAppClicked(view: View) {
        // The selector intent matches launcher activities in CATEGORY_APP_EMAIL, and the chooser
        // lets the user pick among them.
        startActivity(Intent.createChooser(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL), getString(R.string.onboarding_email_check_open_mail_title)))
    }

    private fun onToolbarBackClicked(view: View) {
        // The INCLUSIVE flag also removes the "register_screen" entry itself, not just the entries
        // above it.
        parentFragmentManager.popBackStack("register_screen", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    // region LceRenderer<EmailInfo>
    inner class EmailInfoBinder(lce: LceState<EmailCheckState>) : LceRenderer<EmailCheckState>() {
        init {
            render(lce)
        }

        /**
         * Only the loading and content states change the view. Empty and error states leave it as
         * it is.
         */
        override fun showLoading(isLoading: Boolean) {
            showRefreshing(isLoading)
        }

        override fun showEmpty(isEmpty: Boolean) {

        }

        override fun showError(error: UseCaseError) {

        }

        override fun showContent(data: EmailCheckState) {
            // getString already substitutes the email into the resource. String.format then runs
            // on that finished text with no arguments.
            binding.tvEmailInfo.text = String.format(getString(R.string.onboarding_email_check_info, data.email))
        }
    }
    // endregion

    companion object {
        /**
         * newInstance and getEmailCheckPayloadArgument must share this key for the payload to be
         * found.
         */
        private const val EMAIL_CHECK_PAYLOAD = "email_check_payload"

        fun newInstance(emailCheckPayload: EmailCheckPayload): EmailCheckFragment =
            EmailCheckFragment().apply {
                putArgument(EMAIL_CHECK_PAYLOAD, emailCheckPayload)
            }
    }
}
