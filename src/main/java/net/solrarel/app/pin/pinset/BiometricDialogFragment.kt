/*
 * Shows a full-screen dialog with Allow and Cancel buttons that cannot be dismissed by back or
 * outside taps. Callers build it with create, which can store a test user in the arguments, then
 * set the listeners, then call showBiometricDialog. When the view is created, the buttons are
 * wired to confirmDialog and cancelDialog. Each of these runs the matching listener and then
 * dismisses the dialog. If a test user is present in the arguments, the dialog confirms itself at
 * once. The listeners live only in this instance's fields, not in the arguments bundle.
 */
package net.solrarel.app.pin.pinset

import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.user.TestUser
import app.databinding.FingerprintDialogBinding
import java.io.Serializable
import kotlin.reflect.full.isSubclassOf
import net.solrarel.app.R
import net.solrarel.common.extensions.putArgument

class BiometricDialogFragment: DialogFragment() {

    /**
     * Assigned in onCreateView and first used from onViewCreated, so it must not be touched before
     * the view exists.
     */
    private lateinit var binding: FingerprintDialogBinding

    /**
     * When a listener is null, its button only dismisses the dialog.
     */
    private var cancelListener: (() -> Unit)? = null
    private var confirmListener: (() -> Unit)? = null

    private fun handleTestUserArgument() {
        binding.bAllow.setOnClickListener(onConfirmListener)
        binding.bCancel.setOnClickListener(onCancelListener)

        // A test user passed in the arguments confirms the dialog right away
        val testUser = arguments?.takeIf {
            it.containsKey(DIALOG_TEST_USER_TAG)
        }?.let {
            // Reflection picks the Bundle getter that matches how TestUser is serializable, and
            // Parcelable is checked first. A stored test user whose type is neither Parcelable nor
            // Serializable makes this throw.
            when {
                TestUser::class.isSubclassOf(Parcelable::class) -> {
                    when {
                        // API 33 (TIRAMISU) and later use the class-typed overload. Older versions
                        // fall back to the deprecated untyped call.
                        SDK_INT >= TIRAMISU -> {
                            it.getParcelable(DIALOG_TEST_USER_TAG, Parcelable::class.java)
                        }
                        else -> {
                            @Suppress("DEPRECATION")
                            it.getParcelable<Parcelable>(DIALOG_TEST_USER_TAG)
                        }
                    } as TestUser
                }
                TestUser::class.isSubclassOf(Serializable::class) -> {
                    when {
                        SDK_INT >= TIRAMISU -> {
                            it.getSerializable(DIALOG_TEST_USER_TAG, Serializable::class.java)
                        }
                        else -> {
                            @Suppress("DEPRECATION")
                            it.getSerializable(DIALOG_TEST_USER_TAG)
                        }
                    } as TestUser
                }
                else -> throw UnsupportedOperationException("Not yet implemented")
            }
        }
        // This runs inside onViewCreated. confirmListener must already be set by then, or the
        // auto-confirm only dismisses.
        testUser?.let { confirmDialog() }
    }

    private val onConfirmListener = View.OnClickListener { confirmDialog() }

    private val onCancelListener = View.OnClickListener { cancelDialog() }

    /**
     * The listener runs before dismiss, so the caller reacts while the fragment is still attached.
     */
    private fun confirmDialog() {
        confirmListener?.invoke()
        dismiss()
    }

    private fun cancelDialog() {
        cancelListener?.invoke()
        dismiss()
    }

    fun setCancelListener(block: () -> Unit) {
        cancelListener = block
    }

    fun setConfirmListener(block: () -> Unit) {
        confirmListener = block
    }

    /**
     * The fixed tag lets the FragmentManager find this dialog later.
     */
    fun showBiometricDialog(fragmentManager: FragmentManager) {
        this.show(fragmentManager, SET_BIOMETRIC_DIALOG_TAG)
    }

    companion object {
        const val SET_BIOMETRIC_DIALOG_TAG = "biometric_dialog_tag"
        const val DIALOG_TEST_USER_TAG = "test_user_tag"

        /**
         * isCancelable is false, so only the buttons or a test user can end the dialog. With a
         * null testUser, no argument is stored and the user must press a button.
         */
        fun create(testUser: TestUser?): BiometricDialogFragment {
            return BiometricDialogFragment().apply {
                testUser?.let { putArgument(DIALOG_TEST_USER_TAG, it) }
                isCancelable = false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The full-screen style works together with the MATCH_PARENT layout set in onStart.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // This inflates with the fragment's own layoutInflater rather than the parameter.
        // attachToRoot is false because the fragment attaches the returned view itself.
        binding = FingerprintDialogBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window is stretched to fill the screen in both directions each time the fragment
        // starts.
        dialog?.window?.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A transparent window background means only the inflated layout is visible.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        handleTestUserArgument()
    }
}
