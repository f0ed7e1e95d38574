/*
 * Shows a full-screen dialog whose content is set entirely through its arguments Bundle. The
 * companion's create writes every option into the arguments, turning null texts into empty strings
 * and filling in a default positive label and icon. When the view is built, onCreateView inflates
 * the binding and onViewCreated calls bindViews, which reads the same keys back into the views.
 * The positive and negative buttons notify the ActionListener and then dismiss, while the close
 * icon only dismisses. The listener is kept in a field rather than in the arguments, so each
 * instance must be given one through setListener.
 */
package net.solrarel.app.widgets

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.callbacks.ClosableCallbacks
import app.databinding.GenericFullscreenDialogBinding
import app.common.ImageLoader
import net.solrarel.app.R
import net.solrarel.common.extensions.putArgument
import app.util.ViewVisibility

/**
 * A DialogFragment that is meant to be built through create, since bindViews expects the keys that
 * create writes.
 */
class FullScreenDialogFragment : DialogFragment() {

    private var listener: ActionListener? = null
    /**
     * Assigned in onCreateView, so touching it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: GenericFullscreenDialogBinding

    companion object {

        /**
         * Fragment tag used by showDialog for every instance.
         */
        const val DIALOG_TAG = "dialog_tag"

        /**
         * Each *_EXTRA key holds displayed content, and each *_ACCESS_ID key holds the
         * contentDescription for the matching view.
         */
        const val DIALOG_TITLE_EXTRA = "dialog_title_extra"
        const val DIALOG_TITLE_ACCESS_ID = "dialog_title_access_id"
        const val DIALOG_SUBTITLE_EXTRA = "dialog_subtitle_extra"
        const val DIALOG_SUBTITLE_ACCESS_ID = "dialog_subtitle_access_id"
        const val DIALOG_MESSAGE_EXTRA = "dialog_message_extra"
        const val DIALOG_MESSAGE_ACCESS_ID = "dialog_message_access_id"
        const val DIALOG_ICON_EXTRA = "dialog_icon_extra"
        const val DIALOG_ICON_URL_EXTRA = "dialog_icon_url_extra"
        const val DIALOG_POSITIVE_ACTION_TEXT_EXTRA = "dialog_positive_action_text_extra"
        const val DIALOG_POSITIVE_ACTION_SHOW_EXTRA = "dialog_positive_action_show_extra"
        const val DIALOG_POSITIVE_ACTION_ACCESS_ID = "dialog_positive_action_access_id"
        const val DIALOG_NEGATIVE_ACTION_TEXT_EXTRA = "dialog_negative_action_text_extra"
        const val DIALOG_NEGATIVE_ACTION_SHOW_EXTRA = "dialog_negative_action_show_extra"
        const val DIALOG_NEGATIVE_ACTION_ACCESS_ID = "dialog_negative_action_access_id"
        const val DIALOG_ASSET_ICON = "dialog_asset_icon"
        const val DIALOG_ASSET_NAME = "dialog_asset_name"
        const val DIALOG_ASSET_AMOUNT = "dialog_asset_amount"
        const val DIALOG_SHOW_LOGO = "dialog_show_logo"
        const val DIALOG_CLOSE_BUTTON_ACCESS_ID = "dialog_close_button_access_id"

        /**
         * Only title is required. For example, create(context, "Done") shows a positive button
         * labelled R.string.ok with ic_success_old as the icon, hides the negative button, stores
         * an empty subtitle and message, and is not cancelable, so the close icon is hidden.
         */
        @Suppress("LongParameterList")
        fun create(
            context: Context,
            title: String,
            titleAccessId: String = "full_screen_title_label",
            showLogo: Boolean = false,
            subtitle: String? = null,
            subtitleAccessId: String = "",
            message: String? = null,
            messageAccessId: String = "full_screen_description_label",
            @DrawableRes iconRes: Int? = null,
            iconUrl: String? = null,
            positiveButtonShow: Boolean = true,
            positiveButtonText: String? = null,
            positiveButtonAccessId: String = "full_screen_positive_button",
            negativeButtonShow: Boolean = false,
            negativeButtonText: String? = null,
            negativeButtonAccessId: String = "full_screen_negative_button",
            assetIcon: String? = null,
            assetName: String? = null,
            assetAmount: String? = null,
            cancelable: Boolean = false,
            closeButtonAccessId: String = "close_button"
        ): FullScreenDialogFragment {
            // Every key is written on every call, so bindViews always finds a value, even if it is
            // an empty string or a default.
            val dialog = FullScreenDialogFragment().apply {
                putArgument(DIALOG_SHOW_LOGO, showLogo)
                putArgument(DIALOG_TITLE_EXTRA, title)
                putArgument(DIALOG_TITLE_ACCESS_ID, titleAccessId)
                putArgument(DIALOG_SUBTITLE_ACCESS_ID, subtitleAccessId)
                putArgument(DIALOG_SUBTITLE_EXTRA, subtitle ?: "")
                putArgument(DIALOG_MESSAGE_EXTRA, message ?: "")
                putArgument(DIALOG_MESSAGE_ACCESS_ID, messageAccessId)
                putArgument(DIALOG_ICON_URL_EXTRA, iconUrl ?: "")
                putArgument(DIALOG_POSITIVE_ACTION_TEXT_EXTRA, positiveButtonText ?: context.getString(R.string.ok))
                putArgument(DIALOG_POSITIVE_ACTION_SHOW_EXTRA, positiveButtonShow)
                putArgument(DIALOG_POSITIVE_ACTION_ACCESS_ID, positiveButtonAccessId)
                putArgument(DIALOG_NEGATIVE_ACTION_TEXT_EXTRA, negativeButtonText ?: "")
                putArgument(DIALOG_NEGATIVE_ACTION_SHOW_EXTRA, negativeButtonShow)
                putArgument(DIALOG_NEGATIVE_ACTION_ACCESS_ID, negativeButtonAccessId)
                putArgument(DIALOG_ASSET_ICON, assetIcon ?: "")
                putArgument(DIALOG_ASSET_NAME, assetName ?: "")
                putArgument(DIALOG_ASSET_AMOUNT, assetAmount ?: "")
                putArgument(DIALOG_CLOSE_BUTTON_ACCESS_ID, closeButtonAccessId)
                // Always stores an Int, which is what lets the non-null assertion in bindViews
                // pass.
                putArgument(DIALOG_ICON_EXTRA, iconRes ?: R.drawable.ic_success_old)
                // Stored on the fragment rather than in the arguments; bindViews reads it back to
                // show or hide the close icon.
                isCancelable = cancelable
            }
            return dialog
        }

        /**
         * A cancelable preset with both buttons shown, wired to a TwoFaDialogCallback built from
         * the new dialog and the given controller.
         */
        fun createTwoFaDisabledDialog(
            context: Context,
            setTwoFaNavigationController: ClosableCallbacks
        ): FullScreenDialogFragment {
            val dialog = create(
                context = context,
                title = context.getString(R.string.get_verified_disabled_2fa_title),
                message = context.getString(R.string.get_verified_disabled_2fa_subtitle),
                iconRes = R.drawable.ic_2fa,
                positiveButtonText = context.getString(R.string.get_verified_disabled_2fa_button),
                negativeButtonText = context.getString(R.string.disabled_feature_cancel),
                negativeButtonShow = true,
                cancelable = true
            )
            dialog.setListener(TwoFaDialogCallback(dialog, setTwoFaNavigationController))
            return dialog
        }
    }

    /**
     * Created once per instance and reused each time the views are bound.
     */
    private val onConfirmListener = View.OnClickListener { onConfirmClicked(it) }
    private val onCancelListener = View.OnClickListener { onCancelClicked(it) }

    private fun bindViews() {
        with(binding) {
            // The getCharSequence calls return null when the arguments or the key are missing,
            // which leaves the text or description empty.
            tvTitle.text = arguments?.getCharSequence(DIALOG_TITLE_EXTRA)
            tvTitle.contentDescription = arguments?.getCharSequence(DIALOG_TITLE_ACCESS_ID)
            tvSubtitle.text = arguments?.getCharSequence(DIALOG_SUBTITLE_EXTRA)
            tvSubtitle.contentDescription = arguments?.getCharSequence(DIALOG_SUBTITLE_ACCESS_ID)
            tvMessage.text = arguments?.getCharSequence(DIALOG_MESSAGE_EXTRA)
            tvMessage.contentDescription = arguments?.getCharSequence(DIALOG_MESSAGE_ACCESS_ID)
            // Throws if the icon key is absent, so instances not made by create must put
            // DIALOG_ICON_EXTRA themselves.
            ivIcon.setImageResource(arguments?.takeIf { it.containsKey(DIALOG_ICON_EXTRA) }?.getInt(DIALOG_ICON_EXTRA)!!)
            bPositiveAction.text = arguments?.getCharSequence(DIALOG_POSITIVE_ACTION_TEXT_EXTRA)
            // A missing key reads as false, so the button then stays hidden.
            ViewVisibility.setVisible(bPositiveAction, arguments?.getBoolean(DIALOG_POSITIVE_ACTION_SHOW_EXTRA) ?: false)
            bPositiveAction.setOnClickListener(onConfirmListener)
            bPositiveAction.contentDescription = arguments?.getCharSequence(DIALOG_POSITIVE_ACTION_ACCESS_ID)
            bNegativeAction.text = arguments?.getCharSequence(DIALOG_NEGATIVE_ACTION_TEXT_EXTRA)
            ViewVisibility.setVisible(bNegativeAction, arguments?.getBoolean(DIALOG_NEGATIVE_ACTION_SHOW_EXTRA) ?: false)
            bNegativeAction.setOnClickListener(onCancelListener)
            bNegativeAction.contentDescription = arguments?.getCharSequence(DIALOG_NEGATIVE_ACTION_ACCESS_ID)
            // create stores an empty string instead of null, so these loads are attempted for
            // every dialog built with create.
            arguments?.getString(DIALOG_ASSET_ICON)?.let { ImageLoader.loadImage(it, ivAssetIcon) }
            // Runs after setImageResource on the same ivIcon, so a URL load follows the resource
            // icon.
            arguments?.getString(DIALOG_ICON_URL_EXTRA)?.let { ImageLoader.loadImage(it, ivIcon) }
            tvAssetName.text = arguments?.getCharSequence(DIALOG_ASSET_NAME)
            tvAssetAmount.text = arguments?.getCharSequence(DIALOG_ASSET_AMOUNT)
            // The close icon is shown exactly when the dialog is cancelable.
            ViewVisibility.setVisible(ivClose, isCancelable)
            ivClose.setOnClickListener { onCloseClicked(it) }
            ivClose.contentDescription = arguments?.getCharSequence(DIALOG_CLOSE_BUTTON_ACCESS_ID)
            // Passes null only when the logo key is absent; with create it is always a Boolean,
            // including false.
            ViewVisibility.setVisibleIfNotNull(
                ivTitleIcon,
                arguments?.takeIf { it.containsKey(DIALOG_SHOW_LOGO) }?.getBoolean(DIALOG_SHOW_LOGO)
            )
        }
    }

    /**
     * Dismisses without calling the listener, unlike the two action buttons.
     */
    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        // Notifies the listener before dismissing; with no listener set, the click only dismisses.
        listener?.onCancel()
        dismiss()
    }

    private fun onConfirmClicked(view: View) {
        listener?.onConfirm()
        dismiss()
    }

    /**
     * Passing null clears the listener, after which both buttons just dismiss.
     */
    fun setListener(listener: ActionListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, before the dialog is created, so the style applies to the dialog it
        // builds.
        setStyle(
            STYLE_NORMAL,
            R.style.FullScreenDialogStyle
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Uses the fragment's context rather than the supplied inflater, and does not attach the
        // view to the container.
        binding = GenericFullscreenDialogBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs once the dialog window exists and stretches it to fill the screen in both
        // directions.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so binding is already set when bindViews reads it.
        bindViews()
    }

    fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, DIALOG_TAG)
    }

    /**
     * onConfirm comes from the positive button and onCancel from the negative one; neither is
     * called for the close icon.
     */
    interface ActionListener {
        fun onConfirm()
        fun onCancel()
    }
}
