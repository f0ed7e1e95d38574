/*
 * Debug screen with three switches that store platform-override flags in
 * DebugDeviceSettingsProvider: a master override toggle, a Google flag and a Huawei flag.
 * onCreateView places the layout inside the base toolbar container. onViewCreated first loads each
 * switch from the provider and then attaches a listener that writes every change straight back, so
 * the values last beyond this screen. The switches are not linked to each other; each listener
 * writes only its own flag.
 */
package net.solrarel.app.debugsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.databinding.DebugDeviceServiceBinding
import app.providers.DebugDeviceSettingsProvider
import javax.inject.Inject
import app.callbacks.SessionCallbacks
import net.solrarel.app.managers.NavigatorManager
import net.solrarel.common.extensions.popBackStack

class DebugDeviceServiceFragment : DebugSettingsInjectedFragment() {

    private lateinit var binding: DebugDeviceServiceBinding

    @Inject
    lateinit var navigatorManager: NavigatorManager

    @Inject
    lateinit var mainActivityNavigationController: SessionCallbacks

    @Inject
    lateinit var debugDeviceSettingsProvider: DebugDeviceSettingsProvider


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated into the base container with attachToParent true; the base root is what the
        // fragment returns.
        binding = DebugDeviceServiceBinding.inflate(layoutInflater, bindingBaseRepo.lBaseToolbarRepoFragmentContainer, true)
        return bindingBase.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbar()
        disableRefresh()
        setRefreshing(false)
        // Each switch is set before its listener is attached, so this initial load writes nothing
        // back.
        binding.swOverrideService.isChecked = debugDeviceSettingsProvider.isDebugPlatformOverrideEnabled
        binding.swOverrideService.setOnCheckedChangeListener({ view, isChecked -> onOverrideServiceChanged(view, isChecked) })
        binding.swGoogle.isChecked = debugDeviceSettingsProvider.isDebugGoogleOverride
        binding.swGoogle.setOnCheckedChangeListener({ view, isChecked -> onGoogleChanged(view, isChecked) })
        binding.swHuawei.isChecked = debugDeviceSettingsProvider.isDebugHuaweiOverride
        binding.swHuawei.setOnCheckedChangeListener({ view, isChecked -> onHuaweiChanged(view, isChecked) })
    }


    private fun setupToolbar() {
        setToolbarTitle("Debug Device Platform Service")
        setNavigationIcon(requireContext())
        setNavigationAction({ popBackStack() })
    }


    override fun onRefresh() {}


    override fun onLocked() {}


    /**
     * Updates only the master flag; the Google and Huawei flags keep their values whether it is on
     * or off.
     */
    private fun onOverrideServiceChanged(view: CompoundButton, isChecked: Boolean) {
        debugDeviceSettingsProvider.isDebugPlatformOverrideEnabled = isChecked
    }


    /**
     * Writes only the Google flag; the Huawei switch is not changed.
     */
    private fun onGoogleChanged(view: CompoundButton, isChecked: Boolean) {
        debugDeviceSettingsProvider.isDebugGoogleOverride = isChecked
    }


    /**
     * Writes only the Huawei flag; the Google switch is not changed.
     */
    private fun onHuaweiChanged(view: CompoundButton, isChecked: Boolean) {
        debugDeviceSettingsProvider.isDebugHuaweiOverride = isChecked
    }


    companion object {


        /**
         * Has no arguments; the switch states come from the provider, not from a Bundle.
         */
        fun createFragment(): DebugDeviceServiceFragment {
            return DebugDeviceServiceFragment()
        }


    }


}
