/*
 * Hosts Compose content inside the base fragment's container. onCreate switches the activity
 * window to ADJUST_NOTHING for the soft keyboard, and onDestroy switches it to ADJUST_PAN.
 * onCreateView places the ComposeView into the base layout and renders the subclass's
 * RenderContent inside BitstampTheme.
 */
package net.solrarel.app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.databinding.FragmentComposeBinding
import javax.inject.Inject
import net.solrarel.common.ui.theme.BitstampTheme
import app.providers.AppTypeProvider

abstract class ComposeFragment : BaseInjectedFragment() {

    @Inject
    lateinit var appTypeProvider: AppTypeProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This changes the window of the whole activity, not only this fragment, so the mode stays
        // in force until onDestroy resets it.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    @Composable
    abstract fun RenderContent()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToParent is true, so the compose layout is added into lBaseFragmentContainer here.
        // The method then returns the base root that contains it, not binding.root.
        val binding = FragmentComposeBinding.inflate(layoutInflater, getBindingBase().lBaseFragmentContainer, true)

        val composeView = binding.composeView

        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            BitstampTheme(
                isDarkTheme = isDarkThemeEnabled(),
                appType = appTypeProvider.appType,
            ) {
                RenderContent()
            }
        }

        return getBindingBase().root
    }

    override fun onDestroy() {
        super.onDestroy()
        // This always sets ADJUST_PAN. It does not restore whatever mode the window had before
        // onCreate.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }
}
