/*
 * Shows a full-screen dialog with an address as text and as a QR code, plus buttons to share or
 * copy it. newInstance stores the address and title as arguments, and setUpViews reads them and
 * wires the buttons. After layout, setUpViews asks the activity-scoped WalletTypeViewModel for a
 * QR bitmap sized to the view. The bitmap comes back through depositEvents, which onViewCreated
 * observes before setUpViews runs. onCreate injects the factory before fetching the ViewModel, so
 * that order must hold.
 */
package net.solrarel.app.wallet.deposit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import net.solrarel.app.R
import net.solrarel.app.helpers.ShareHelper
import net.solrarel.app.utils.showToast
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.putArgument
import app.util.ClipboardHelper
import net.solrarel.common.viewmodel.factory.ViewModelFactory

class DepositQrCodeDialog : DialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Fetched from the activity's ViewModelProvider, so it outlives this dialog.
     */
    lateinit var walletTypeViewModel: WalletTypeViewModel

    /**
     * Copies the text as currently displayed in tvAddress rather than the argument, using the
     * address string as the clip label.
     */
    private val copyAddressListener = View.OnClickListener {
        ClipboardHelper.copyToClipboard(
            requireContext(),
            getString(R.string.address),
            requireView().findViewById<AppCompatTextView>(R.id.tvAddress).text.toString()
        )

        // Skips the toast if the fragment is no longer attached.
        context?.let { showToast(it, R.string.wallet_address_copied, 0) }
    }

    private val shareListener = View.OnClickListener {
        // With no arguments bundle nothing is shared; a bundle lacking the key throws.
        arguments?.let { args ->
            // A missing text argument is treated as an error
            args.getString("text_extra")
                ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
        }?.let {
            ShareHelper.share(
                requireContext(),
                it
            )
        }
    }

    /**
     * Only QrCodeGenerated is handled; other events are ignored, and requireView is valid because
     * observation follows the view lifecycle.
     */
    private val eventObserver: (DepositEvent) -> Unit = { event: DepositEvent ->
        when (event) {
            is QrCodeGenerated -> requireView().findViewById<ImageView>(R.id.ivQrCode).setImageBitmap(event.bitmap)
        }
    }

    private fun setUpViews(view: View) {
        val closeIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_back)

        view.findViewById<Toolbar>(R.id.lToolbar)
            .apply {
                navigationIcon = closeIcon
                setNavigationOnClickListener { dismiss() }
                // A null arguments bundle leaves the title null, while a bundle missing the key
                // throws.
                findViewById<TextView>(R.id.tvToolbarTitle).text = arguments?.let { args ->
                    args.getCharSequence("title_extra")
                        ?: throw NullPointerException("null cannot be cast to non-null type kotlin.CharSequence")
                }
            }


        val text = arguments?.let { args ->
            args.getString("text_extra")
                ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
        }
        view.findViewById<AppCompatTextView>(R.id.tvAddress).text = text
        view.findViewById<Button>(R.id.bShare).setOnClickListener(shareListener)
        view.findViewById<Button>(R.id.bCopy).setOnClickListener(copyAddressListener)

        // The QR code is sized to the laid-out view
        view.post {
            // With no arguments the text is null and no QR code is requested.
            text?.let {
                // Uses the dialog root's full width and height, not the ImageView's, so a 1080 by
                // 1920 root requests a 1080 by 1920 code.
                walletTypeViewModel.generateQrCode(view.width, view.height, text)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before the ViewModel lookup below, which needs viewModelFactory set.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Must be set before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
        walletTypeViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory)
                .get(WalletTypeViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.dialog_qr_code_deposit, container, false)
    }

    override fun onStart() {
        super.onStart()

        // Stretches the dialog window to fill the screen in both directions.
        dialog?.window?.let { window ->
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before setUpViews posts the QR request, so the generated bitmap has a
        // listener.
        walletTypeViewModel.depositEvents().observe(viewLifecycleOwner, eventObserver)
        setUpViews(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        /**
         * These keys must match the ones read in setUpViews and shareListener.
         */
        fun newInstance(text: String, title: String) =
            DepositQrCodeDialog().apply {
                putArgument("text_extra", text)
                putArgument("title_extra", title)
            }
    }
}
