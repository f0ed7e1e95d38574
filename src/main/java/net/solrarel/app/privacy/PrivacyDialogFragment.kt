/*
 * Shows a full-screen cookie-preference dialog with analytics and marketing switches, plus three
 * links that open cookie-statement sections in a custom tab. Continue sends the current switch
 * states to the listener from newInstance. Enable all turns both switches on and sends (true,
 * true) after a short delay. Both paths then dismiss any PrivacyDialogFragment2 tagged
 * "privacy_dialog" in the parent fragment manager, and then this dialog. Back navigation closes
 * only this dialog and reports nothing.
 */
package net.solrarel.app.privacy

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import app.common.SpannableBuilder
import app.databinding.FragmentCustomizePrivacyBinding
import app.links.AppLinks
import app.util.CookieHelper
import app.util.ImageUtils

import net.solrarel.app.R
import net.solrarel.data.source.remote.api.RestApiParams

class PrivacyDialogFragment : DialogFragment() {

    /**
     * Set in onCreateView, so it can be read only once the view exists; every click handler that
     * uses it runs after that.
     */
    private lateinit var binding: FragmentCustomizePrivacyBinding
    private lateinit var listener: PrivacyDialogFragment2.PrivacyDialogListener


    companion object {
        /**
         * listener is assigned only here. A fragment made otherwise (as when the system recreates
         * it) reports no choice: its buttons only close the dialogs.
         */
        fun newInstance(listener: PrivacyDialogFragment2.PrivacyDialogListener): PrivacyDialogFragment {
            val fragment = PrivacyDialogFragment()
            fragment.listener = listener
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only if called before the dialog is built, which is why it runs
        // here rather than in onCreateView.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with attachToParent false because the DialogFragment adds the returned root
        // itself.
        binding = FragmentCustomizePrivacyBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val backIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_back)
        // The drawable is tinted before it is handed to the toolbar, so the icon shows in the
        // navigation icon colour.
        ImageUtils.tintDrawable(requireContext(), backIcon, R.color.toolbar_navigation_icon)
        binding.lToolbar.setNavigationIcon(backIcon)

        binding.lToolbar.setNavigationOnClickListener {
            onNavigationClick()
        }

        binding.tvToolbarTitle.setText(getString(R.string.privacy_custom_title))

        binding.btnEnableAll.setOnClickListener {
            onEnableAllClick(view)
        }

        binding.btnContinue.setOnClickListener {
            onContinueClick()
        }

        // Each "more" text is one clickable span over the link label, and a tap opens the matching
        // cookie-statement anchor in a custom tab.
        binding.tvNecessaryMore.text = SpannableBuilder()
            .openSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    CookieHelper.openCustomTab(requireContext(), AppLinks.buildApiUrl("/cookie-statement/#strictly-necessary"))
                }
            })
            .append(getString(R.string.privacy_custom_link))
            .build()
        // A TextView passes taps to a ClickableSpan only when LinkMovementMethod is set; without
        // it the link would be dead.
        binding.tvNecessaryMore.movementMethod = LinkMovementMethod.getInstance()

        binding.tvAnalyticsMore.text = SpannableBuilder()
            .openSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    CookieHelper.openCustomTab(requireContext(), AppLinks.buildApiUrl("/cookie-statement/#analytics-and-performance"))
                }
            })
            .append(getString(R.string.privacy_custom_link))
            .build()
        binding.tvAnalyticsMore.movementMethod = LinkMovementMethod.getInstance()

        binding.tvMarketingMore.text = SpannableBuilder()
            .openSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    CookieHelper.openCustomTab(
                        requireContext(),
                        RestApiParams.baseUrl + "/cookie-statement/#strictly-necessary"
                    )
                }
            })
            .append(getString(R.string.privacy_custom_link))
            .build()
        binding.tvMarketingMore.movementMethod = LinkMovementMethod.getInstance()

        // Consumes clicks on the dummy view.
        binding.dummyView.setOnClickListener {
            onDummyClick()
        }
    }

    private fun onDummyClick() {
        // Intentionally empty.
    }

    private fun onNavigationClick() {
        // Closes only this dialog: no choice reaches the listener and the tagged dialog stays
        // open.
        dismiss()
    }

    private fun onEnableAllClick(view: View) {
        binding.swAnalytics.isChecked = true
        binding.swMarketing.isChecked = true
        // The switches flip first so the user sees both turn on; 300 ms later the choice is sent.
        // isAdded stops the callback if the fragment was removed meanwhile, because
        // parentFragmentManager throws when the fragment is detached.
        view.postDelayed({
            if (isAdded) acceptAllAndDismiss()
        }, 300)
    }

    private fun acceptAllAndDismiss() {
        // Reports true for both analytics and marketing whatever the switches showed.
        if (::listener.isInitialized) listener.onPrivacySettingsSaved(true, true)
        (parentFragmentManager.findFragmentByTag("privacy_dialog") as? PrivacyDialogFragment2)?.dismiss()
        dismiss()
    }

    private fun onContinueClick() {
        // Sends the switch states as they are now; for example, analytics on and marketing off
        // gives (true, false).
        if (::listener.isInitialized) listener.onPrivacySettingsSaved(binding.swAnalytics.isChecked, binding.swMarketing.isChecked)
        (parentFragmentManager.findFragmentByTag("privacy_dialog") as? PrivacyDialogFragment2)?.dismiss()
        dismiss()
    }

}
