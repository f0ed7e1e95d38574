/*
 * Shows a bottom sheet whose content comes from a BottomSheetDialogPayload passed through fragment
 * arguments. newInstance stores the payload under PAYLOAD, and onViewCreated reads it back, fills
 * the icon, title, subtitles and two buttons, and hides each part the payload leaves null. Each
 * button runs an optional caller callback and then dismisses the sheet. The callbacks live in
 * plain fields, not in arguments, so a recreated fragment starts without them until the setters
 * are called again; onDestroy clears them.
 */
package net.solrarel.app.widgets

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.LayoutBottomSheetDialogBinding
import java.io.Serializable
import kotlin.reflect.full.isSubclassOf
import net.solrarel.app.R
import net.solrarel.common.extensions.hide
import net.solrarel.common.extensions.putArgument
import app.util.ViewVisibility
import styling.ButtonExtensions

class PayloadBottomSheetDialog : BottomSheetDialogFragment() {

    private lateinit var binding: LayoutBottomSheetDialogBinding

    private var onActionListener: (() -> Unit)? = null
    private var onCloseListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because it has to be in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutBottomSheetDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the callbacks releases whatever the caller captured in them once the fragment
        // is destroyed.
        onActionListener = null
        onCloseListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a PAYLOAD argument the payload is null, and the layout keeps its inflated
        // defaults. The branch depends only on the payload type: a Parcelable type is checked
        // first and read as a parcel, then a Serializable type, and a type that is neither throws.
        val payload = arguments?.takeIf { it.containsKey(PAYLOAD) }?.let {
            when {
                BottomSheetDialogPayload::class.isSubclassOf(Parcelable::class) -> {
                    val parcelable: Parcelable? =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            it.getParcelable(PAYLOAD, Parcelable::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            it.getParcelable(PAYLOAD)
                        }
                    parcelable as BottomSheetDialogPayload
                }
                BottomSheetDialogPayload::class.isSubclassOf(Serializable::class) -> {
                    val serializable: Serializable? =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            it.getSerializable(PAYLOAD, Serializable::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            it.getSerializable(PAYLOAD)
                        }
                    serializable as BottomSheetDialogPayload
                }
                else -> throw UnsupportedOperationException("Not yet implemented")
            }
        }

        payload?.let {
            // This applies to the dialog object, not to the fragment's own cancelable flag.
            dialog?.setCancelable(it.isCancelable)

            it.icon?.let { icon ->
                binding.ivIcon.setImageResource(icon)
            } ?: run {
                binding.ivIcon.hide()
            }

            it.title?.let {string ->
                binding.tvTitle.text = string
                // The title's content description depends on payload.type through getTitleTag,
                // while both subtitles share one fixed tag.
                binding.tvTitle.contentDescription = getTitleTag(payload.type)
            } ?: run {
                binding.tvTitle.hide()
            }

            it.subtitle?.let {string ->
                binding.tvSubtitle.text = string
                binding.tvSubtitle.contentDescription = getDescriptionTag()
            } ?: run {
                binding.tvSubtitle.hide()
            }

            it.subtitleWithLink?.let {string ->
                binding.tvSubtitleWithLink.text = string
                // LinkMovementMethod makes link spans in this text clickable.
                binding.tvSubtitleWithLink.movementMethod = LinkMovementMethod.getInstance()
                binding.tvSubtitleWithLink.contentDescription = getDescriptionTag()
            } ?: run {
                binding.tvSubtitleWithLink.hide()
            }

            ButtonExtensions.applyStyle(binding.bAction, it.actionButtonStyle)

            // Each button is shown only when the payload supplies its text, so a payload with
            // neither text shows no buttons.
            ViewVisibility.setVisible(binding.bAction, it.actionButtonText != null)
            ViewVisibility.setVisible(binding.bClose, it.closeButtonText != null)

            it.actionButtonText?.let { string ->
                binding.bAction.text = string
                // The payload's action access id is used when present, and the fixed done tag is
                // only the fallback.
                binding.bAction.contentDescription = it.actionButtonAccessId
                    ?: this.getDoneButtonTag()
            }

            it.closeButtonText?.let { string ->
                binding.bClose.text = string
                binding.bClose.contentDescription = this.getCancelButtonTag()
            }

            // The handlers receive this fragment and read its callback fields at click time, so
            // callbacks set after the view is built still apply.
            binding.bAction.setOnClickListener { view -> handleActionClick(this, view) }
            binding.bClose.setOnClickListener { view -> handleCloseClick(this, view) }
        }
    }

    fun setOnActionListener(onActionListener: (() -> Unit)?) {
        this.onActionListener = onActionListener
    }

    fun setOnCloseListener(onCloseListener: (() -> Unit)?) {
        this.onCloseListener = onCloseListener
    }

    private fun getTitleTag(type: MessageType): String {
        return when (type) {
            MessageType.GENERIC -> "popup_title_label"
            MessageType.SUCCESS -> "popup_success_title_label"
            MessageType.ERROR -> "popup_error_title_label"
            MessageType.INFO -> "popup_info_title_label"
            MessageType.WARNING -> "popup_warning_title_label"
        }
    }

    private fun getDescriptionTag() = "popup_description_label"

    private fun getDoneButtonTag() = "popup_done_button"

    private fun getCancelButtonTag() = "popup_cancel_button"

    private fun handleActionClick(dialog: PayloadBottomSheetDialog, view: View) {
        // The callback runs before dismiss. With a null callback, the sheet is simply dismissed.
        dialog.onActionListener?.invoke()
        dialog.dismiss()
    }

    private fun handleCloseClick(dialog: PayloadBottomSheetDialog, view: View) {
        dialog.onCloseListener?.invoke()
        dialog.dismiss()
    }

    companion object {
        const val TAG = "bottom_sheet_dialog"
        /**
         * This evaluates to bottom_sheet_dialog_payload, the argument key that newInstance and
         * onViewCreated share.
         */
        const val PAYLOAD = "${TAG}_payload"

        fun newInstance(payload: BottomSheetDialogPayload): PayloadBottomSheetDialog {
            val dialog = PayloadBottomSheetDialog()
            dialog.putArgument(PAYLOAD, payload)
            return dialog
        }
    }
}
