/*
 * Chooses the push provider. A debug override from device settings wins when it is enabled;
 * otherwise Google Play availability on the device decides.
 */
package net.solrarel.data.useCase.domain

import android.content.Context
import app.providers.DebugDeviceSettingsProvider
import net.solrarel.data.platform.GooglePlayChecker
import app.error.ActionUseCase

class MobileServicesUseCase(
    private val context: Context,
    private val debugDeviceSettingsProvider: DebugDeviceSettingsProvider,
) : ActionUseCase<Unit, PushProviderOption>() {

    /**
     * One checker is created per use case instance and reused by every resolveMobileServices call.
     */
    private val googlePlayChecker = GooglePlayChecker()

    override fun execute(params: Unit): PushProviderOption = detectMobileServices(params)

    fun detectMobileServices(params: Unit): PushProviderOption =
        if (debugDeviceSettingsProvider.isDebugPlatformOverrideEnabled) {
            val isGoogleForced = debugDeviceSettingsProvider.isDebugGoogleOverride
            val isHuaweiForced = debugDeviceSettingsProvider.isDebugHuaweiOverride
            when {
                isGoogleForced -> PushProviderOption.GOOGLE
                isHuaweiForced -> PushProviderOption.HUAWEI
                else -> PushProviderOption.NONE
            }
        } else {
            resolveMobileServices(context)
        }

    fun resolveMobileServices(context: Context): PushProviderOption =
        googlePlayChecker.getPlayServicesPlatform(context)
}
