/*
 * Debug screen with one button that starts the app's maintenance flow by posting a navigation
 * event through NavigatorManager. The fragment holds no state and does not navigate by itself;
 * whatever observes navigationEvents reacts to the posted event.
 */
package net.solrarel.app.debugsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.DebugMaintenanceFragmentBinding
import app.navigation.ConsumableEvent
import javax.inject.Inject
import net.solrarel.app.maintenance.MaintenancePayload
import net.solrarel.app.managers.NavigatorManager
import net.solrarel.common.extensions.popBackStack

class DebugMaintenanceFragment : DebugSettingsInjectedFragment() {

    private lateinit var binding: DebugMaintenanceFragmentBinding

    @Inject
    lateinit var navigatorManager: NavigatorManager


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated into the base toolbar container with attachToParent true, so the base root is
        // returned.
        binding = DebugMaintenanceFragmentBinding.inflate(layoutInflater, bindingBaseRepo.lBaseToolbarRepoFragmentContainer, true)
        return bindingBase.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbar()
        disableRefresh()
        setRefreshing(false)
        // The button is the only interactive element; refresh is disabled above.
        binding.bMaintenance.setOnClickListener { onMaintenanceClicked(it) }
    }


    private fun setupToolbar() {
        setToolbarTitle("Debug maintenance")
        setNavigationIcon(requireContext())
        setNavigationAction({ popBackStack() })
    }


    override fun onRefresh() {}


    override fun onLocked() {}


    private fun onMaintenanceClicked(view: View) {
        // Wraps a MaintenancePayload carrying the fixed text "Debug test" in a ConsumableEvent.
        // Each click posts a new event.
        navigatorManager.navigationEvents.postValue(ConsumableEvent(MaintenancePayload("Debug test")))
    }


    companion object {


        /**
         * Takes no arguments; the payload text is fixed in onMaintenanceClicked.
         */
        fun createFragment(): DebugMaintenanceFragment {
            return DebugMaintenanceFragment()
        }


    }


}
