/*
 * Hosts the new-assets screen in a Hilt-injected fragment and passes the screen's two callbacks on
 * to the root navigation controller. Instances are made through newInstance, which stores the
 * payload as JSON under the same key NewAssetsViewModel reads from its SavedStateHandle.
 */
package net.solrarel.app.newassets

import androidx.compose.runtime.Composable
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.solrarel.app.MainTab
import net.solrarel.app.NavigationController
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument

@AndroidEntryPoint
class NewAssetsFragment : BaseNewAssetsFragment() {

    @Inject
    lateinit var rootNavigationController: NavigationController

    @Composable
    override fun ScreenContent() {
        NewAssetsScreen(
            newAssetsNavController = object : NewAssetsCallbacks {
                // When the flag is true the root first switches to the markets tab; in both cases
                // this fragment then pops itself off the back stack.
                override fun onLoadingChanged(isLoading: Boolean) {
                    if (isLoading) {
                        rootNavigationController.onItemSelected(MainTab.MARKETS)
                    }
                    popBackStack()
                }

                // Passes the pair string on as the root's new title.
                override fun onError(pair: String) {
                    rootNavigationController.onTitleChanged(pair)
                }
            },
        )
    }

    companion object {
        const val DIALOG_TAG = "new_assets_dialog"

        fun newInstance(payload: NewAssetsPayload): NewAssetsFragment {
            val dialogFragment = NewAssetsFragment()
            dialogFragment.putArgument(
                NewAssetsPayload.payloadKey,
                payload.toJson2(),
            )
            return dialogFragment
        }
    }
}
