/*
 * Shows a full-screen privacy consent dialog with a cookie-statement link, an accept button and a
 * customize button. newInstance puts a PrivacyPayload into the arguments and sets the listener
 * field. When that field is unset, onCreate recovers the listener from the parent fragment or the
 * activity. onViewCreated wires up the views, then reads the payload and accepts at once if it
 * holds a test user. Accepting calls the listener's onAccept, when one is set, and dismisses the
 * dialog; customizing opens PrivacyDialogFragment with the same listener.
 */
package net.solrarel.app.privacy

import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.CookieHelper as UrlOpener
import app.databinding.FragmentPrivacyBinding
import java.io.Serializable
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf
import app.links.AppLinks
import net.solrarel.app.NavigationController
import net.solrarel.app.R
import net.solrarel.common.extensions.putArgument
import app.common.SpannableBuilder

class PrivacyDialogFragment2 : HiltPrivacyActivity() {
    lateinit var navigationController: NavigationController
    private lateinit var binding: FragmentPrivacyBinding
    /**
     * Set by newInstance or recovered in onCreate, but it can still be unset, so every use checks
     * isInitialized first.
     */
    lateinit var listener: PrivacyDialogListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
        // After recreation the listener field is empty, so it is taken from the host when the host implements it.
        if (!::listener.isInitialized) {
            (parentFragment as? PrivacyDialogListener ?: activity as? PrivacyDialogListener)?.let { listener = it }
        }
    }

    /**
     * Back presses inside the dialog go to the host activity's onBackPressed instead of the
     * dialog's default handling, which would cancel only this dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                requireActivity().onBackPressed()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The binding is kept in a field because onViewCreated reads it, so inflation here must
        // happen first.
        binding = FragmentPrivacyBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvTitle.contentDescription = "privacy_title_label"

        // LinkMovementMethod makes the TextView pass taps on to the ClickableSpan; without it,
        // onClick would never be called.
        binding.tvLink.movementMethod = LinkMovementMethod()
        val privacySpan = SpannableBuilder()
            .openSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Opens the cookie-statement address built by AppLinks.buildApiUrl through
                    // UrlOpener.openCustomTab, using the fragment's context.
                    UrlOpener.openCustomTab(requireContext(), AppLinks.buildApiUrl("/cookie-statement/"))
                }
            }).append(getString(R.string.privacy_link))
            .build()
        binding.tvLink.text = privacySpan
        // A transparent highlight hides the coloured background that TextView draws behind a
        // tapped link.
        binding.tvLink.highlightColor = Color.TRANSPARENT
        binding.btnAccept.setOnClickListener { onAcceptClick(it) }
        binding.btnAccept.contentDescription = "privacy_continue_button"
        binding.btnCustomize.setOnClickListener { onCustomizeClick(it) }

        var payload: PrivacyPayload? = null
        val args = arguments
        // A missing PAYLOAD key leaves payload null, so the dialog waits for the user instead of
        // accepting on its own.
        if (args != null && args.containsKey(PAYLOAD)) {
            val bundle = arguments
            if (bundle != null) {
                // Reads the payload with the bundle getter that matches its type
                val type: KClass<*> = PrivacyPayload::class
                // type is fixed to PrivacyPayload, which is declared Parcelable, so the value is
                // read in the Parcelable branch. A stored value of another class makes the cast
                // throw ClassCastException.
                payload = when {
                    type == String::class -> bundle.getString(PAYLOAD) as PrivacyPayload
                    type == CharSequence::class -> bundle.getCharSequence(PAYLOAD) as PrivacyPayload
                    type == Int::class -> bundle.getInt(PAYLOAD) as PrivacyPayload
                    type == Boolean::class -> bundle.getBoolean(PAYLOAD) as PrivacyPayload
                    type == Float::class -> bundle.getFloat(PAYLOAD) as PrivacyPayload
                    type == Long::class -> bundle.getLong(PAYLOAD) as PrivacyPayload
                    type == Double::class -> bundle.getDouble(PAYLOAD) as PrivacyPayload
                    PrivacyPayload::class.isSubclassOf(Parcelable::class) -> {
                        // getParcelable with a class argument exists only from API 33; older
                        // versions use the untyped, deprecated getter.
                        val parcelable = if (Build.VERSION.SDK_INT >= 33) {
                            bundle.getParcelable(PAYLOAD, Parcelable::class.java)
                        } else {
                            bundle.getParcelable<Parcelable>(PAYLOAD) as? Parcelable
                        }
                        parcelable as PrivacyPayload
                    }
                    PrivacyPayload::class.isSubclassOf(Serializable::class) -> {
                        val serializable = if (Build.VERSION.SDK_INT >= 33) {
                            bundle.getSerializable(PAYLOAD, Serializable::class.java)
                        } else {
                            bundle.getSerializable(PAYLOAD) as? Serializable
                        }
                        serializable as PrivacyPayload
                    }
                    else -> throw UnsupportedOperationException("Not yet implemented")
                }
            }
        }
        // A payload carrying a test user accepts right away
        if (payload != null && payload.testUser != null) {
            // This runs inside onViewCreated, so with a test user the dialog closes right after
            // its view is built, before the user can interact with it.
            acceptAndDismiss()
        }
    }

    /**
     * When no listener was set or recovered, onAccept is skipped rather than failing, and the
     * dialog is dismissed either way.
     */
    private fun acceptAndDismiss() {
        if (::listener.isInitialized) listener.onAccept()
        dismiss()
    }

    private fun onAcceptClick(clickedView: View) {
        acceptAndDismiss()
    }

    /**
     * Without a listener the tap does nothing. The customize dialog is shown on
     * parentFragmentManager under the tag "customize_privacy_dialog", and this dialog stays open
     * behind it.
     */
    private fun onCustomizeClick(clickedView: View) {
        if (::listener.isInitialized) PrivacyDialogFragment.newInstance(listener).show(
            parentFragmentManager, "customize_privacy_dialog"
        )
    }


    companion object {
        const val PAYLOAD = "privacy_payload"

        /**
         * The listener is kept in a field, not in the arguments, so it does not survive
         * recreation; onCreate then falls back to the host.
         */
        fun newInstance(payload: PrivacyPayload, listener: PrivacyDialogListener) =
            PrivacyDialogFragment2().apply {
                putArgument(PAYLOAD, payload)
                this.listener = listener
            }
    }

    /**
     * Result callbacks for the privacy dialogs. This class only calls onAccept;
     * onPrivacySettingsSaved carries the functional and analytics choices.
     */
    interface PrivacyDialogListener {
        fun onAccept()
        fun onPrivacySettingsSaved(
            functional: Boolean,
            analytics: Boolean
        )
    }
}
