/*
 * Maps the device's Google Play services availability status to a push provider option.
 */
package net.solrarel.data.platform

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import net.solrarel.data.useCase.domain.PushProviderOption

class GooglePlayChecker {
    fun getPlayServicesPlatform(context: Context): PushProviderOption {
        // Only SUCCESS gives GOOGLE; any other status, such as services missing or needing an
        // update, gives NONE.
        return when (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)) {
            ConnectionResult.SUCCESS -> PushProviderOption.GOOGLE
            else -> PushProviderOption.NONE
        }
    }
}
