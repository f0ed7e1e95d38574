/*
 * Shows a screen telling the user that an app update is available, driven by an UpdateAppPayload
 * passed in the fragment arguments. newInstance stores the payload, onCreate reads it back and
 * hands it to the view model, and the view model publishes an UpdateAppState. onViewCreated
 * observes that state, shows its description and wires the update button to either the state's
 * link or the Play Store.
 */
package net.solrarel.app.updateapp

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.databinding.UpdateAppBinding
import app.util.CookieHelper
import net.solrarel.common.extensions.observeWith
import net.solrarel.common.extensions.openPlayStore
import net.solrarel.common.extensions.putArgument

class UpdateAppFragment : InjectableBaseFragment() {
    override fun onLocked() = Unit

    companion object {
        private const val PAYLOAD = "payload"

        /**
         * Storing the payload in the arguments lets it survive fragment recreation, so onCreate
         * can always rebuild the state from it.
         */
        fun newInstance(payload: UpdateAppPayload) = UpdateAppFragment().apply {
            putArgument(PAYLOAD, payload)
        }

    }

    private val viewModel by viewModels<UpdateAppViewModel>()
    private lateinit var binding: UpdateAppBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // Without the payload key nothing is applied, so the state stays empty and the button gets
        // no listener.
        if (args != null && args.containsKey(PAYLOAD)) {
            // Android 13+ offers the typed getter; older versions use the deprecated one
            val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable(PAYLOAD, Parcelable::class.java)
            } else {
                args.getParcelable(PAYLOAD)
            }
            viewModel.applyPayload(parcelable as UpdateAppPayload)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflates this screen into the base fragment's container and attaches it there; the base
        // root is returned so the base layout wraps this content.
        binding = UpdateAppBinding.inflate(layoutInflater, getBindingBase().lBaseFragmentContainer, true)
        return getBindingBase().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.state.observeWith(this) { state ->
            binding.tvDescription.text = state.description
            // Each state emission replaces the listener, so a click uses the latest link.
            binding.btnUpdateApp.setOnClickListener {
                // A null or empty link falls back to the Play Store.
                if (!state.updateLink.isNullOrEmpty()) {
                    CookieHelper.openCustomTab(requireContext(), state.updateLink)
                } else {
                    requireContext().openPlayStore()
                }
            }
        }
    }
}
