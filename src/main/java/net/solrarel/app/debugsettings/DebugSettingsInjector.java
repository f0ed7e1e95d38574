/*
 * One overload per debug fragment type. Which one runs is fixed by the static type of the
 * argument, so callers cast first.
 */
package net.solrarel.app.debugsettings;

public interface DebugSettingsInjector {

    void injectDebugSettings(DebugDeviceSafetyFragment debugDeviceSafetyFragment);

    void injectDebugSettings(DebugSettingsFragment debugSettingsFragment);

    void injectDebugSettings(DebugDeviceServiceFragment debugDeviceServiceFragment);

    void injectDebugSettings(DebugMaintenanceFragment debugMaintenanceFragment);

}
