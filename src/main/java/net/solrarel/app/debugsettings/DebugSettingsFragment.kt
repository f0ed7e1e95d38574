/*
 * Entry menu of the debug settings, with three rows. Each click is forwarded to the injected
 * SettingsCallbacks. The fragment keeps no state of its own and shows no data; the screen that
 * opens is chosen by the callback implementation.
 */
package net.solrarel.app.debugsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.DebugSettingsBinding
import javax.inject.Inject
import app.callbacks.SessionCallbacks
import app.callbacks.SettingsCallbacks
import net.solrarel.common.extensions.popBackStack

class DebugSettingsFragment : DebugSettingsInjectedFragment() {

    private lateinit var binding: DebugSettingsBinding

    @Inject
    lateinit var settingsNavigationController: SettingsCallbacks

    @Inject
    lateinit var mainActivityNavigationController: SessionCallbacks


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated into the base toolbar container with attachToParent true; the base root is
        // returned.
        binding = DebugSettingsBinding.inflate(layoutInflater, bindingBaseRepo.lBaseToolbarRepoFragmentContainer, true)
        return bindingBase.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbar()
        disableRefresh()
        setRefreshing(false)
        // Each row gets its own handler; none of them uses the clicked view.
        binding.lDeviceSafety.setOnClickListener { onDeviceSafetyClicked(it) }
        binding.lMaintenance.setOnClickListener { onMaintenanceClicked(it) }
        binding.lDeviceService.setOnClickListener { onDeviceServiceClicked(it) }
    }


    private fun setupToolbar() {
        setToolbarTitle("Debug Settings")
        setNavigationIcon(requireContext())
        setNavigationAction({ popBackStack() })
    }


    override fun onRefresh() {}


    override fun onLocked() {}


    /**
     * Calls onDevicesClicked on the settings callbacks.
     */
    private fun onDeviceSafetyClicked(view: View) {
        settingsNavigationController.onDevicesClicked()
    }


    /**
     * Calls onSecurityClicked on the settings callbacks.
     */
    private fun onMaintenanceClicked(view: View) {
        settingsNavigationController.onSecurityClicked()
    }


    /**
     * Calls onThemeClicked on the settings callbacks.
     */
    private fun onDeviceServiceClicked(view: View) {
        settingsNavigationController.onThemeClicked()
    }


    companion object {


        /**
         * Takes no arguments and sets no Bundle.
         */
        fun createFragment(): DebugSettingsFragment {
            return DebugSettingsFragment()
        }


    }


}
