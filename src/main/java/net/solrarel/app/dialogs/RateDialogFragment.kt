/*
 * Shows a dialog that asks the user to review the app and reports its display and its button
 * clicks to analytics. A shared ValueHolder flag is set to true in onCreate and set back to false
 * on either button click and on dismissal. onViewCreated stores in PreferenceStore that the dialog
 * was presented and prefetches the review. The positive button later requests that review and
 * falls back to openPlayStore if the request fails. The negative button opens NegativeRateDialog
 * on the parent FragmentManager, then dismisses this dialog.
 */
package net.solrarel.app.dialogs

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import app.databinding.RateDialogBinding
import app.analytics.AnalyticsEvent3 as AnalyticsEvents
import app.holders.ValueHolder
import javax.inject.Inject
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.common.appreview.AppReviewPrompter
import net.solrarel.common.extensions.openPlayStore
import app.prefs.PreferenceStore

/**
 * Dialog asking the user to rate the app.
 */
class RateDialogFragment : InjectedFragment() {

    @Inject
    lateinit var settingsHelper: PreferenceStore

    @Inject
    lateinit var appReview: AppReviewPrompter

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * This flag is shared with other injected code. While the dialog is up it reads true.
     */
    @Inject
    lateinit var rateDialogDisplayedCache: ValueHolder

    private lateinit var binding: RateDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rateDialogDisplayedCache.value = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RateDialogBinding.inflate(inflater, container, false)
        // The window background is made transparent so only the inflated layout's own drawing
        // shows, and the title bar is removed.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        rateDialogDisplayedCache.value = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The flag is written when the view exists, not in onCreate, so it is set every time the
        // dialog's view is built.
        settingsHelper.isRateDialogPresented = true
        appReview.prefetchReview(requireContext())

        analytics.track(AnalyticsEvents.RateDialogShown.createRateDialogShownEvent())

        binding.run {
            // Fixed identifier strings, not resource text, are set as content descriptions on
            // these views.
            tvTitle.contentDescription = "popup_rate_title_label"
            ivLogo.contentDescription = "popup_description_label"
            bPositive.contentDescription = "popup_confirm_button"
            bNegative.contentDescription = "popup_cancel_button"

            bPositive.setOnClickListener {
                requestAppReview()
                // The flag is cleared before dismiss(), although onDismiss clears it again.
                rateDialogDisplayedCache.value = false
                analytics.track(AnalyticsEvents.RateDialogYesClick.createRateDialogYesClick())
                dismiss()
            }

            bNegative.setOnClickListener {
                analytics.track(AnalyticsEvents.RateDialogNoClick.createRateDialogNoClick())
                // The follow-up dialog is shown on the parent manager before this one dismisses
                // itself.
                NegativeRateDialog().showDialog(parentFragmentManager)
                rateDialogDisplayedCache.value = false
                dismiss()
            }
        }
    }

    /**
     * A successful review does nothing further. Any error makes openPlayStore run on the current
     * context.
     */
    private fun requestAppReview() = appReview.requestReview(
        activity = requireActivity(),
        onSuccess = {},
        onError = { requireContext().openPlayStore() }
    )

    /**
     * show throws IllegalStateException if the manager cannot commit, for example after its state
     * was saved. The exception is swallowed and the function returns Unit.
     */
    fun showRateDialog(fragmentManager: FragmentManager) = try {
        show(fragmentManager, RATE_DIALOG_TAG)
    } catch (ise: IllegalStateException) {
        // The dialog is simply not shown.
    }

    companion object {
        const val RATE_DIALOG_TAG = "rate_dialog_tag"
    }
}
