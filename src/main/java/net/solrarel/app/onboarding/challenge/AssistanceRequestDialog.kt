/*
 * A full-screen dialog with two buttons. Close only dismisses it. Request assistance first calls
 * close() on the injected onboarding navigation and then dismisses.
 */
package net.solrarel.app.onboarding.challenge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.HelpDialogBinding
import javax.inject.Inject
import net.solrarel.app.R
import net.solrarel.app.onboarding.OnboardingNavigation

class AssistanceRequestDialog : HiltChallengeFragmentBase() {

    private lateinit var binding: HelpDialogBinding

    @Inject
    lateinit var onboardingNavigationController: OnboardingNavigation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the view is built in onCreateView, so the
        // full-screen dialog style is in place when the view is inflated.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The binding is created here and read in onViewCreated. The view is inflated without
        // attaching, since the returned root is attached by the fragment itself.
        binding = HelpDialogBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.bClose.setOnClickListener(::onCloseClicked)
        binding.bRequestAssistance.setOnClickListener(::onRequestAssistanceClicked)
    }

    private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        dismiss()
    }

    private fun onRequestAssistanceClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // Navigation close() runs before this dialog's own dismiss().
        onboardingNavigationController.close()
        dismiss()
    }

    companion object {
        fun create(): AssistanceRequestDialog {
            return AssistanceRequestDialog()
        }

        /**
         * This simply delegates to create(). Both give a new dialog with no arguments.
         */
        fun newInstance(): AssistanceRequestDialog = create()
    }
}
