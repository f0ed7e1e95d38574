/*
 * Shows the withdrawal preview screen. newInstance stores a PreviewPayload in the fragment
 * arguments, and onCreate reads it back and passes it to the view model. The lock callbacks then
 * load or reset the preview, and RenderContent draws the Compose screen with its back-stack
 * callbacks.
 */
package net.solrarel.app.withdrawal.preview

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.solrarel.app.NavigationController
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.popBackStackTo
import net.solrarel.common.extensions.putArgument

@AndroidEntryPoint
class PreviewFragment : Hilt_PreviewFragment() {

    private val viewModel: PreviewViewModel by viewModels()

    @Inject
    lateinit var rootNavigationController: NavigationController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // If the arguments or the key are missing, initPayload is never called.
        if (args != null && args.containsKey(PAYLOAD)) {
            // API 33 added the typed getParcelable overload and older releases have only the
            // untyped one, so both branches exist and the result is cast afterwards.
            val payload = if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable(PAYLOAD, Parcelable::class.java)
            } else {
                args.getParcelable<Parcelable>(PAYLOAD)
            } as PreviewPayload
            viewModel.initPayload(payload)
        }
    }

    override fun onUnlocked() {
        super.onUnlocked()
        viewModel.resetState()
    }

    override fun onLocked() {
        viewModel.loadPreview()
    }

    @Composable
    override fun RenderContent() {
        PreviewScreen(
            onClose = { popBackStack() },
            onCloseStack = { popBackStackTo("withdraw_deposit_screen") },
            rootNavigationController = rootNavigationController,
        )
    }

    companion object {

        private const val PAYLOAD = "preview_payload"

        /**
         * Keeping the payload in the arguments bundle lets the system restore it when it recreates
         * the fragment.
         */
        fun newInstance(payload: PreviewPayload) = PreviewFragment().apply {
            putArgument(PAYLOAD, payload)
        }
    }
}
