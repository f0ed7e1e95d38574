package net.solrarel.data.useCase.domain

import android.content.Context
import debug.DebugDeviceSettingsProvider
import net.solrarel.data.platform.GooglePlayChecker
import app.error.ActionUseCase

class MobileServicesUseCase(
    private val context: Context,
    private val debugDeviceSettingsProvider: DebugDeviceSettingsProvider,
) : ActionUseCase<Unit, PushProviderOption>() {

    private val googlePlayChecker = GooglePlayChecker()

    /**
     * With the debug override on, the device is not checked. Google wins if both are forced, and
     * neither forced gives NONE.
     */
    fun detectMobileServices(params: Unit): PushProviderOption =
        if (debugDeviceSettingsProvider.isOverrideEnabled()) {
            val isGoogleForced = debugDeviceSettingsProvider.isGoogleServicesForced()
            val isHuaweiForced = debugDeviceSettingsProvider.isHuaweiServicesForced()
            when {
                isGoogleForced -> PushProviderOption.GOOGLE
                isHuaweiForced -> PushProviderOption.HUAWEI
                else -> PushProviderOption.NONE
            }
        } else {
            resolveMobileServices(context)
        }

    /**
     * Uses the passed context, not the constructor's.
     */
    fun resolveMobileServices(context: Context): PushProviderOption =
        googlePlayChecker.getPlayServicesPlatform(context)
}
