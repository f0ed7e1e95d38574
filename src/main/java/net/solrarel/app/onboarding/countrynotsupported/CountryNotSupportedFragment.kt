/*
 * Hosts the not-supported Compose screen and turns its single callback into a back-stack pop. When
 * the user asks to start over, it also tells the listener first.
 */
package net.solrarel.app.onboarding.countrynotsupported

import androidx.compose.runtime.Composable
import net.solrarel.common.extensions.popBackStack

class CountryNotSupportedFragment : CountryNotSupportedBaseFragment() {

    /**
     * This is set through create(). After the system recreates the fragment it may be unset, and
     * is then skipped.
     */
    lateinit var listener: Listener

    @Composable
    override fun RenderContent() {
        CountryNotSupportedScreen(
            navController = object : CountrySupportListener {
                override fun onSupportChanged(startFromBeginning: Boolean) {
                    // startFromBeginning is true only from the screen's main button. The top-bar
                    // back button passes false, which only pops.
                    if (startFromBeginning && ::listener.isInitialized) {
                        listener.onBackToStart()
                    }
                    // This pops in both cases, after any listener call.
                    popBackStack()
                }
            }
        )
    }

    interface Listener {
        fun onBackToStart()
    }

    companion object {
        fun create(listener: Listener): CountryNotSupportedFragment {
            return CountryNotSupportedFragment().apply {
                this.listener = listener
            }
        }
    }

    override fun onLocked() {
    }
}
