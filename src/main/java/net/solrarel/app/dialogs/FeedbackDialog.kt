/*
 * Shows a one-button feedback dialog with a title, an image, optional info and subtitle lines, and
 * an optional icon on the confirm button. create packs the inputs into the fragment arguments,
 * onCreate copies them into nullable fields through loadArguments, and onViewCreated pushes those
 * fields into the inflated binding. Optional resource ids that were not supplied read back as 0,
 * and updateViews uses 0 to skip colouring or the button icon. Confirming calls the attached
 * DialogActionListener and then closes the dialog, unless setDismissable(false) was called.
 */
package net.solrarel.app.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.databinding.FeedbackDialogBinding
import net.solrarel.app.R
import net.solrarel.common.extensions.getColorCompat
import timber.log.Timber
import app.util.ViewVisibility

class FeedbackDialog : SizedDialogFragment() {

    private var title: String? = null
    private var button: String? = null
    private var imageRes: Int? = null
    private var info: String? = null
    private var infoColorRes: Int? = null
    private var infoSubtitle: String? = null
    private var infoSubtitleColorRes: Int? = null
    private var buttonDrawableRes: Int? = null
    /**
     * The listener and isDismissable are set only through their setters and are not written to the
     * arguments, so a fragment recreated from its arguments starts without them.
     */
    private var listener: DialogActionListener? = null
    /**
     * This flag controls only whether confirming closes the dialog. Back-press and outside-touch
     * cancelling follow isCancelable, which create sets from dismissable.
     */
    private var isDismissable = true

    private lateinit var binding: FeedbackDialogBinding

    companion object {
        const val FEEDBACK_DIALOG_TAG = "feedback_dialog_tag"
        const val FEEDBACK_TITLE_TAG = "feedback_title_tag"
        const val FEEDBACK_BUTTON_TAG = "feedback_button_tag"
        const val FEEDBACK_IMAGE_TAG = "feedback_image_tag"
        const val FEEDBACK_INFO_TAG = "feedback_info_tag"
        const val FEEDBACK_INFO_COLOR_TAG = "feedback_info_color_tag"
        const val FEEDBACK_INFO_SUBTITLE_TAG = "feedback_info_subtitle_tag"
        const val FEEDBACK_INFO_SUBTITLE_COLOR_TAG = "feedback_info_subtitle_color_tag"
        const val FEEDBACK_BUTTON_DRAWABLE_TAG = "feedback_button_drawable_tag"

        /**
         * Optional values are written only when non-null, so their keys are absent from the
         * Bundle. dismissable defaults to false, which makes the dialog non-cancelable by
         * back-press or outside touch.
         */
        fun create(
            title: String,
            button: String,
            @DrawableRes imageRes: Int,
            info: String? = null,
            @ColorRes infoColorRes: Int? = null,
            infoSubtitle: String? = null,
            @ColorRes infoSubtitleColorRes: Int? = null,
            @DrawableRes buttonDrawableRes: Int? = null,
            dismissable: Boolean = false
        ): FeedbackDialog =
            FeedbackDialog().apply {
                arguments = Bundle().apply {
                    putString(FEEDBACK_TITLE_TAG, title)
                    putString(FEEDBACK_BUTTON_TAG, button)
                    putInt(FEEDBACK_IMAGE_TAG, imageRes)
                    info?.also { putString(FEEDBACK_INFO_TAG, it) }
                    infoColorRes?.also { putInt(FEEDBACK_INFO_COLOR_TAG, it) }
                    infoSubtitle?.also { putString(FEEDBACK_INFO_SUBTITLE_TAG, it) }
                    infoSubtitleColorRes?.also { putInt(FEEDBACK_INFO_SUBTITLE_COLOR_TAG, it) }
                    buttonDrawableRes?.also { putInt(FEEDBACK_BUTTON_DRAWABLE_TAG, it) }
                }
                isCancelable = dismissable
            }
    }

    private var onConfirmListener: View.OnClickListener = View.OnClickListener { onConfirmClicked(it) }

    override fun getDialogSize(): DialogSize {
        return DialogSize.MEDIUM
    }

    /**
     * Bundle.getInt returns 0 for an absent key, so every Int field is non-null whenever args is
     * non-null, and 0 stands for "not supplied". For example, create with info "Saved" and no
     * infoColorRes leaves infoColorRes = 0. If args is null, every field stays null.
     */
    private fun loadArguments(args: Bundle?) {
        title = args?.getString(FEEDBACK_TITLE_TAG)
        button = args?.getString(FEEDBACK_BUTTON_TAG)
        imageRes = args?.getInt(FEEDBACK_IMAGE_TAG)
        info = args?.getString(FEEDBACK_INFO_TAG)
        infoColorRes = args?.getInt(FEEDBACK_INFO_COLOR_TAG)
        infoSubtitle = args?.getString(FEEDBACK_INFO_SUBTITLE_TAG)
        infoSubtitleColorRes = args?.getInt(FEEDBACK_INFO_SUBTITLE_COLOR_TAG)
        buttonDrawableRes = args?.getInt(FEEDBACK_BUTTON_DRAWABLE_TAG)
        Timber.e("[app] dialog feedback info:%s infoColorRes:%s", info, infoColorRes)
    }

    private fun updateViews() {
        binding.lContainer.tvTitle.text = title
        binding.lContainer.bConfirm.text = button
        // create requires imageRes, so it is non-null whenever arguments exist.
        binding.lContainer.ivImage.setImageResource(imageRes!!)

        // The text is assigned even when no colour id was given. For example, info "Saved" with
        // infoColorRes 0 shows "Saved" in the layout's default colour, because the block below is
        // skipped.
        binding.lContainer.tvInfo.text = info
        // A resource id of 0 means that no value was passed in the arguments.
        info?.takeUnless { infoColorRes == 0 }?.run {
            binding.lContainer.tvInfo.text = this
            binding.lContainer.tvInfo.setTextColor(
                context?.getColorCompat(infoColorRes!!)!!
            )
        }
        // Text and color are set only when both were supplied.
        infoSubtitle?.takeUnless { infoSubtitleColorRes == 0 }?.run {
            binding.lContainer.tvInfoSubtitle.text = this
            binding.lContainer.tvInfoSubtitle.setTextColor(
                context?.getColorCompat(infoSubtitleColorRes!!)!!
            )
        }
        // A non-zero id places the drawable after the confirm button's text, in the right compound
        // slot, with R.dimen.padding between them.
        if (buttonDrawableRes != 0) {
            val drawable = ContextCompat.getDrawable(requireContext(), buttonDrawableRes!!)
            binding.lContainer.bConfirm.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                drawable,
                null
            )
            binding.lContainer.bConfirm.setCompoundDrawablePadding(resources.getDimensionPixelOffset(R.dimen.padding))
        }
        // Visibility of tvInfo depends only on info being non-null, and visibility of the subtitle
        // only on infoSubtitle; neither depends on the colour ids.
        ViewVisibility.setVisible(binding.lContainer.tvInfo, info != null)
        ViewVisibility.setVisibleIfNotNull(binding.lContainer.tvInfoSubtitle, infoSubtitle)
        // The click listener is attached to the lConfirmFeedback container, not to bConfirm
        // itself.
        binding.lContainer.lConfirmFeedback.setOnClickListener(onConfirmListener)
    }

    /**
     * The listener runs before any dismissal, so it is called while the dialog is still showing.
     */
    private fun onConfirmClicked(view: View) {
        listener?.onAction()
        if (isDismissable) {
            dismiss()
        }
    }

    fun setDismissable(dismissable: Boolean) {
        isDismissable = dismissable
    }

    fun setListener(listener: DialogActionListener?) {
        this.listener = listener
    }

    /**
     * Any fragment already registered under FEEDBACK_DIALOG_TAG is removed in the same
     * transaction, so only one feedback dialog is shown at a time. The transaction is added to the
     * back stack, and show commits it with that tag.
     */
    fun showDialog(fragmentManager: FragmentManager) {
        fragmentManager.beginTransaction().also {
            fragmentManager.findFragmentByTag(FEEDBACK_DIALOG_TAG)?.also { old ->
                it.remove(old)
            }
            it.addToBackStack(null)
            show(it, FEEDBACK_DIALOG_TAG)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read here, before onCreateView, so the fields are filled by the time
        // updateViews runs in onViewCreated.
        loadArguments(arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FeedbackDialogBinding.inflate(inflater, container, false)
        Timber.e("[app] dialog feedback onCreateView")
        // With a transparent window background, only the inflated layout draws a background. The
        // no-title feature must be requested before the dialog window receives its content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateViews()
    }
}
