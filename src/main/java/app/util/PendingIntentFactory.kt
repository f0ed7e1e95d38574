/*
 * Builds activity and broadcast PendingIntents from caller-supplied flags, routing both through
 * one helper that adds an explicit mutability flag on Android 12 and later.
 */
package app.util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

object PendingIntentFactory  {

    private fun withMutabilityFlag(flags: Int, requiresMutability: Boolean): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // With the default requiresMutability of false, FLAG_IMMUTABLE is chosen; for example,
            // FLAG_UPDATE_CURRENT becomes FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE.
            val mutabilityFlag = if (requiresMutability) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_IMMUTABLE
            return flags or mutabilityFlag
        } else {
            // Below Android 12 the flags are returned as given, whatever requiresMutability says.
            return flags
        }
    }

    fun createActivityPendingIntent(
        context: Context,
        requestCode: Int,
        resultIntent: Intent,
        flags: Int,
        requiresMutability: Boolean = false
    ): PendingIntent {
        val adjustedFlags = withMutabilityFlag(flags, requiresMutability)
        return PendingIntent.getActivity(context, requestCode, resultIntent, adjustedFlags)
    }

    fun createBroadcastPendingIntent(
        context: Context,
        requestCode: Int,
        resultIntent: Intent,
        flags: Int,
        requiresMutability: Boolean = false
    ): PendingIntent {
        val adjustedFlags = withMutabilityFlag(flags, requiresMutability)
        return PendingIntent.getBroadcast(context, requestCode, resultIntent, adjustedFlags)
    }


}
