/*
 * Static setters that place each dependency straight into its own field of a
 * DebugDeviceSafetyFragment. The class is abstract, so callers use only these static methods. Each
 * setter stores the value it is given without any check, so a null argument leaves that field
 * null. The assignments compile only because the fragment's fields are visible from this package.
 */
package net.solrarel.app.debugsettings;

import app.providers.DebugDeviceSettingsProvider;
import net.solrarel.data.useCase.api.device.ClearDeviceSafetyCache;
import net.solrarel.data.useCase.api.device.DeviceIntegrityChecker;
import net.solrarel.data.useCase.domain.MobileServicesUseCase;
import dagger.MembersInjector;

// Field setters used when injecting the debug device safety fragment.
public abstract class DebugSettingsFieldInjector implements MembersInjector {

    /**
     * Every setter touches a separate field, so the four can run in any order.
     */
    public static void injectCheckDeviceIntegrity(DebugDeviceSafetyFragment debugDeviceSafetyFragment,
                                                  DeviceIntegrityChecker checkDeviceIntegrity) {
        debugDeviceSafetyFragment.checkDeviceIntegrity = checkDeviceIntegrity;
    }

    public static void injectGetDeviceServicePlatform(DebugDeviceSafetyFragment debugDeviceSafetyFragment,
                                                      MobileServicesUseCase getDeviceServicePlatform) {
        debugDeviceSafetyFragment.getDeviceServicePlatform = getDeviceServicePlatform;
    }

    public static void injectClearDeviceSafetyCache(DebugDeviceSafetyFragment debugDeviceSafetyFragment,
                                                    ClearDeviceSafetyCache clearDeviceSafetyCache) {
        debugDeviceSafetyFragment.clearDeviceSafetyCache = clearDeviceSafetyCache;
    }

    public static void injectDebugDeviceSettingsProvider(DebugDeviceSafetyFragment debugDeviceSafetyFragment,
                                                         DebugDeviceSettingsProvider debugDeviceSettingsProvider) {
        debugDeviceSafetyFragment.debugDeviceSettingsProvider = debugDeviceSettingsProvider;
    }
}
