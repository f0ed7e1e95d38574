/*
 * Shows a full-screen dialog that presents one legal acceptance text and lets the user confirm it.
 * onCreate reads the payload from the fragment arguments and hands it to
 * LegalAcceptanceViewModel.loadPayload. onViewCreated then observes the view model: each state
 * emission builds a fresh ContentObserver that fills the icon, title, description and one button
 * per legal link, and each event can dismiss the dialog. The confirm button calls acknowledge,
 * whose loading flag drives the srLayout indicator. The binding is set in onCreateView and read by
 * every later callback.
 */
package net.solrarel.app.legalacceptance

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import app.common.ImageLoader
import app.databinding.LegalAcceptanceBinding
import app.error.UseCaseError
import java.io.Serializable
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf
import app.common.lce.LceRenderer
import app.common.lce.LceState
import app.navigation.Navigator
import net.solrarel.app.R
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.putArgument
import net.solrarel.common.extensions.showSnackbar
import net.solrarel.common.webview.MobileWebViewPayload

class LegalAcceptanceDialogFragment : LegalAcceptanceFragmentBase() {

    companion object {
        /**
         * Argument key under which newInstance stores the payload and onCreate reads it back.
         */
        const val PAYLOAD = "legal-payload"

        /**
         * Creating the fragment through this factory is what puts the PAYLOAD argument in place,
         * and onCreate cannot run without that argument.
         */
        fun newInstance(payload: LegalAcceptancePayload): LegalAcceptanceDialogFragment {
            val fragment = LegalAcceptanceDialogFragment()
            fragment.putArgument(PAYLOAD, payload)
            return fragment
        }
    }

    private val viewModel: LegalAcceptanceViewModel by viewModels()
    private lateinit var binding: LegalAcceptanceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before onCreateDialog, because the dialog is built with the
        // theme it sets.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
        // The argument is read according to the payload's declared type
        val payloadClass: KClass<*> = LegalAcceptancePayload::class
        val payload: LegalAcceptancePayload? = if (arguments != null && arguments!!.containsKey(PAYLOAD)) {
            arguments?.let { args ->
                when (payloadClass) {
                    String::class -> args.getString(PAYLOAD) as LegalAcceptancePayload
                    CharSequence::class -> args.getCharSequence(PAYLOAD) as LegalAcceptancePayload
                    Int::class -> args.getInt(PAYLOAD) as LegalAcceptancePayload
                    Boolean::class -> args.getBoolean(PAYLOAD) as LegalAcceptancePayload
                    Float::class -> args.getFloat(PAYLOAD) as LegalAcceptancePayload
                    Long::class -> args.getLong(PAYLOAD) as LegalAcceptancePayload
                    Double::class -> args.getDouble(PAYLOAD) as LegalAcceptancePayload
                    else -> when {
                        payloadClass.isSubclassOf(Parcelable::class) -> {
                            // API 33 and up use the typed getter, and older releases fall back to
                            // the untyped one.
                            val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                args.getParcelable(PAYLOAD, Parcelable::class.java)
                            } else {
                                args.getParcelable(PAYLOAD)
                            }
                            parcelable as LegalAcceptancePayload
                        }
                        payloadClass.isSubclassOf(Serializable::class) -> {
                            val serializable: Serializable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                args.getSerializable(PAYLOAD, Serializable::class.java)
                            } else {
                                args.getSerializable(PAYLOAD)
                            }
                            serializable as LegalAcceptancePayload
                        }
                        else -> throw UnsupportedOperationException("Not yet implemented")
                    }
                }
            }
        } else {
            null
        }
        // With no PAYLOAD argument, payload is null and !! throws. This also runs again after
        // recreation, so the state is rebuilt from the arguments.
        viewModel.loadPayload(payload!!)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // theme is the style set in onCreate, so the dialog opens full screen.
        return object : Dialog(requireActivity(), theme) {
            /**
             * Back is forwarded to the activity instead of cancelling the dialog, so the activity
             * decides what leaving means.
             */
            override fun onBackPressed() {
                requireActivity().onBackPressed()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // binding is lateinit and must be assigned here, before onViewCreated and the renderers
        // touch it.
        binding = LegalAcceptanceBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Disabling stops the user from pulling to refresh, so the indicator only shows what
        // showLoading sets.
        binding.srLayout.isEnabled = false
        // Lets link spans inside the description text respond to taps.
        binding.tvDescription.movementMethod = LinkMovementMethod.getInstance()
        binding.btnConfirm.setOnClickListener {
            onConfirmClicked(it)
        }
        // Every state emission creates a new ContentObserver, which renders it at once from its
        // init block.
        observe(viewModel.state, this) {
            ContentObserver(it)
        }
        observe(viewModel.event, this) {
            handleEvent(it)
        }
    }

    private fun onConfirmClicked(v: View) {
        viewModel.acknowledge()
    }

    /**
     * Only ShowLegalAcceptanceEvent has an effect, and any other event or null is ignored.
     */
    private fun handleEvent(event: LegalAcceptanceEvent?) {
        when (event) {
            is ShowLegalAcceptanceEvent -> {
                // The view model sends this when the acknowledgement comes back with no further
                // acceptance, which closes the dialog.
                dismiss()
            }
            else -> {
            }
        }
    }

    /**
     * A short-lived renderer built for one state. It draws into the enclosing fragment's binding
     * as soon as it is constructed.
     */
    inner class ContentObserver(lce: LceState<LegalAcceptanceState>) : LceRenderer<LegalAcceptanceState>() {

        init {
            render(lce)
        }

        override fun showContent(data: LegalAcceptanceState) {
            ImageLoader.loadImage(data.iconUrl, binding.ivIcon)

            binding.tvTitle.text = data.title

            binding.tvDescription.text = data.description

            // Clearing first stops a re-render, such as after an acknowledgement returns the next
            // acceptance, from stacking new buttons on top of the old ones.
            binding.buttonContainer.removeAllViews()
            // Each link button is full width and wrap height, with a small top margin, and all of
            // them share this one params object.
            val lp = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.topMargin = resources.getDimensionPixelSize(R.dimen.margin_small)
            for (l in data.legalLinks) {
                // The outlined primary style comes from the wrapping theme, and defStyleAttr 0
                // keeps any default button style from overriding it.
                val button = Button(
                    ContextThemeWrapper(
                        requireContext(),
                        R.style.Button_Primary_Outlined
                    ), null, 0
                )

                button.text = l.title
                button.isAllCaps = false
                button.setOnClickListener {
                    openLink(l, it)
                }
                binding.buttonContainer.addView(button, lp)
            }
        }

        /**
         * The error content is not inspected, and a generic short snackbar is shown instead.
         */
        override fun showError(error: UseCaseError) {
            showSnackbar(
                requireView(),
                getString(R.string.oops_something_went_wrong),
                Snackbar.LENGTH_SHORT
            )
        }

        override fun showLoading(loading: Boolean) {
            binding.srLayout.isRefreshing = loading
        }

        private fun openLink(link: LegalLink, v: View) {
            // Opens the link's URL in a web view through the child fragment manager, so it stacks
            // on top of this dialog.
            Navigator.showWebview(childFragmentManager, MobileWebViewPayload("", link.url))
        }
    }
}
