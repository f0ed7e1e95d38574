/*
 * Hosts the personal information Compose screen, sending its close action to the back stack and
 * passing view model events to the root navigation controller. Each onLocked callback asks the
 * view model to fetch the data again.
 */
package net.solrarel.app.settings.personalInformation

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import net.solrarel.app.NavigationController
import net.solrarel.common.extensions.observeEvent
import net.solrarel.common.extensions.popBackStack

class PersonalInformationFragment : PersonalInformationFragmentBase() {

    companion object {
        fun newInstance() = PersonalInformationFragment()
    }

    /**
     * This must be assigned before the content renders or an event arrives, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rootNavigationController: NavigationController

    private val viewModel: PersonalInformationViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed.
        observeEvent(viewModel.event, viewLifecycleOwner) { handleEvent(it) }
    }

    override fun onLocked() {
        viewModel.refresh()
    }

    @Composable
    override fun RenderContent() {
        PersonalInformationScreen(
            onClose = { popBackStack() },
            rootNavigationController = rootNavigationController,
        )
    }

    private fun handleEvent(event: PersonalInformationEvent) {
        when (event) {
            is OpenDocumentsEvent -> rootNavigationController.onVerificationResult(event.ctaClickEvent)
        }
    }
}
