/*
 * Runs the activation-code step of onboarding. It reads a ChallengePayload from its arguments and
 * hands it to ChallengeViewModel, then lets the user type or paste a code, submit it, or ask for
 * it to be resent. The view model feeds the screen through two streams. One-shot events go to
 * handleEvent, which finishes onboarding or shows snackbars. Each state value is wrapped in an
 * LceObserver that toggles loading, reports errors and fills the subtitle. The view model is
 * created in onCreate, and onViewCreated then sets the payload and subscribes with
 * viewLifecycleOwner, so both observers stop with the view.
 */
package net.solrarel.onboarding.main.challenge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import kotlin.NoWhenBranchMatchedException
import kotlinx.android.synthetic.main.fragment_challenge.*
import net.solrarel.common.app.OnboardingHost
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import app.util.ClipboardHelper
import app.util.KeyboardHelper
import net.solrarel.app.R
import net.solrarel.onboarding.base.OnboardingBaseFragment

class ChallengeFragment : OnboardingBaseFragment() {

    companion object Factory {
        /**
         * Stores the payload under "payload_extra", the key onViewCreated reads back; renaming one
         * without the other makes that read hit the null assertion.
         */
        fun newInstance(payload: ChallengePayload) =
            ChallengeFragment()
                .also {
                    it.putArgument("payload_extra", payload)
                }
    }

    /**
     * Assigned in onCreate; reading it earlier throws.
     */
    lateinit var viewModel: ChallengeViewModel

    private val pasteClickListener =
        View.OnClickListener {
            // Only non-null, non-empty clipboard text replaces the field; otherwise the typed text
            // is kept.
            ClipboardHelper.getClipboardText(requireContext())?.let {
                if (it.isNotEmpty()) {
                    lActivationCode.text = it
                }
            }
        }

    private fun handleEvent(event: ChallengeEvent) {
        when (event) {
            is Completed -> {
                val application = activity?.application
                // Onboarding only finishes when the Application implements OnboardingHost;
                // otherwise the mismatch is logged and the user stays on this screen.
                if (application is OnboardingHost) {
                    application.onOnboardingComplete()
                } else {
                    timber.log.Timber.e("[app] Onboarding App should implement:${OnboardingHost::class.java.name}")
                }
            }
            is Failed -> view?.let {
                // view?.let drops the message when no view exists.
                Snackbar.make(it, getString(R.string.oops_something_went_wrong), Snackbar.LENGTH_SHORT).show()
            }
            is ResendSucceeded -> view?.let {
                Snackbar.make(
                    it,
                    getString(R.string.onboarding_login_activate_resend_success_message),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    private fun setupToolbar() {
        configureToolbar(requireContext())
        // Hides the keyboard before leaving, so it does not stay open over the previous screen.
        setNavigationOnClickListener {
            KeyboardHelper.hideKeyboard(requireActivity())
            popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment, so the same instance is returned while the fragment lives.
        viewModel = ViewModelProvider(this, viewModelFactory)[ChallengeViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        inflateLayout(inflater, R.layout.fragment_challenge)
        return contentView.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the fragment was built without newInstance and has no payload argument.
        viewModel.setPayload(arguments?.getParcelable<ChallengePayload>("payload_extra")!!)

        with(viewModel) {
            observe(events, viewLifecycleOwner) {
                handleEvent(it)
            }
            observe(state, viewLifecycleOwner) {
                // Each emitted state builds a fresh LceObserver whose init block passes the value
                // to e; no instance is kept between emissions.
                LceObserver(it)
            }
        }

        setupToolbar()
        setupViews()
        bConfirm.setOnClickListener {
            KeyboardHelper.hideKeyboard(requireActivity())
            // The raw field text is passed on; no checks happen here.
            viewModel.submitActivationCode(lActivationCode.text)
        }
        bActivationCodePaste.setOnClickListener(pasteClickListener)
        bResendActivation.setOnClickListener {
            KeyboardHelper.hideKeyboard(requireActivity())
            viewModel.resendActivation()
        }
        bHelp.setOnClickListener {
            HelpDialogFragment
                .new()
                .show(parentFragmentManager, "help_dialog")
        }
        // Scroll the code field into view once the keyboard has had time to open
        lActivationCode.setOnFocusChangeListener { view, hasFocus ->
            view.postDelayed({
                // hasFocus is captured at the change, so a gain followed by a loss within 200 ms
                // still scrolls once.
                if (hasFocus) {
                    // The safe call covers the view being destroyed during the delay.
                    lActivationCode?.let {
                        lScrollView.scrollTo(0, it.top)
                    }
                }
            }, 200)
        }
    }

    override fun onReady() {
        // NOP - implementation requirement
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class LceObserver(lce: m.a.c.v.e.a<ChallengeData>) : m.a.c.v.e.c<ChallengeData>() {
        init {
            e(lce)
        }

        override fun b(empty: Boolean) {
            timber.log.Timber.d("[app] challenge onEmpty empty:$empty")
        }

        /**
         * The specific error only goes to the log; the user sees the generic message.
         */
        override fun c(error: m.a.c.v.b.c) {
            timber.log.Timber.d("[app] challenge onError error:$error")
            view?.let {
                Snackbar.make(
                    it,
                    getString(R.string.oops_something_went_wrong),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }

        override fun d(loading: Boolean) {
            showLoading(loading)
            timber.log.Timber.d("[app] login onLoading loading fragment:$loading")
        }

        override fun a(data: ChallengeData) {
            // Only the subtitle of ChallengeData is shown on this screen.
            tvActivationSubtitle.text = data.subtitle
        }
    }
}
