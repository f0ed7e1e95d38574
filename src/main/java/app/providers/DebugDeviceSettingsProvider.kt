package app.providers

/** One facet of the app settings; app.prefs.PreferenceStore implements it. */
interface DebugDeviceSettingsProvider {
    var isDebugSafetyCompromised: Boolean

    var isDebugGoogleOverride: Boolean

    var isDebugHuaweiOverride: Boolean

    var isDebugPlatformOverrideEnabled: Boolean
}
