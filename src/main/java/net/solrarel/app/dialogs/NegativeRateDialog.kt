/*
 * Shows a two-button dialog for a negative rating. The cancel button logs an exit event, and the
 * confirm button opens contact support and logs a feedback event; either one then dismisses the
 * dialog. analytics and rootNavigationController are public lateinit properties that must be
 * assigned before either button is tapped, otherwise accessing them throws.
 */
package net.solrarel.app.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import app.databinding.DialogNegativeRateBinding
import app.analytics.AnalyticsEvent3 as AnalyticsEvent
import net.solrarel.app.NavigationController
import net.solrarel.app.settings.support.ContactSupportPayload
import net.solrarel.common.analytics.AnalyticsTracker

class NegativeRateDialog : InjectedDialogFragment() {

    lateinit var analytics: AnalyticsTracker
    lateinit var rootNavigationController: NavigationController
    private lateinit var binding: DialogNegativeRateBinding

    override fun getDialogSize(): DialogSize {
        return DialogSize.BIG
    }

    private fun onCancelClick(view: View) {
        analytics.identifyUser(AnalyticsEvent.RateDialogExitClick.createRateDialogExitClick())
        dismiss()
    }

    /**
     * Navigation is requested first, with a fixed label in the payload, and only then is the event
     * logged and the dialog dismissed.
     */
    private fun onConfirmClick(view: View) {
        rootNavigationController.showContactSupport(
            ContactSupportPayload("Negative rate dialog")
        )
        analytics.identifyUser(AnalyticsEvent.RateDialogFeedbackClick.createRateDialogFeedbackClick())
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogNegativeRateBinding.inflate(inflater, container, false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These fixed strings give the title, subtitle and both buttons stable content
        // descriptions that do not depend on the displayed text.
        binding.tvTitle.contentDescription = "popup_feedback_title_label"
        binding.tvSubtitle.contentDescription = "popup_description_label"
        binding.btnPositive.contentDescription = "popup_confirm_button"
        binding.btnNegative.contentDescription = "popup_cancel_button"

        binding.btnNegative.setOnClickListener {
            onCancelClick(it)
        }

        binding.btnPositive.setOnClickListener {
            onConfirmClick(it)
        }
    }

    /**
     * Shows the dialog under NEGATIVE_DIALOG_TAG without removing an earlier instance that has the
     * same tag.
     */
    fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, NEGATIVE_DIALOG_TAG)
    }

    companion object {
        const val NEGATIVE_DIALOG_TAG = "negative_dialog_tag"
    }
}
