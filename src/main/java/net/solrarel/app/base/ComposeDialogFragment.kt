/*
 * Shows Compose content in a full-screen dialog. onCreate picks the dialog style. onCreateView
 * inflates a layout that holds a ComposeView and wraps the subclass's ScreenContent in
 * BitstampTheme, which is fed by the two injected providers. Both providers must be injected
 * before the composition first runs, because the content lambda reads them.
 */
package net.solrarel.app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import app.databinding.FragmentComposeBinding
import javax.inject.Inject
import net.solrarel.app.R
import net.solrarel.common.ui.theme.BitstampTheme
import app.providers.AppTypeProvider
import app.providers.DarkThemeProvider

abstract class ComposeDialogFragment : DialogFragment() {

    @Inject
    lateinit var appTypeProvider: AppTypeProvider

    @Inject
    lateinit var darkThemeProvider: DarkThemeProvider

    @Composable
    abstract fun ScreenContent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle has to run before the dialog is built, so it goes in onCreate rather than
        // onCreateView.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val binding = FragmentComposeBinding.inflate(layoutInflater, container, false)

        val composeView = binding.composeView

        // Ties the composition to the view tree's lifecycle, so it is disposed when the fragment's
        // view is destroyed rather than lingering with the fragment.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            BitstampTheme(
                darkThemeProvider.isDarkThemeEnabled() ?: false,
                appTypeProvider.appType,
            ) {
                ScreenContent()
            }
        }

        return binding.root
    }
}
