// Stand-in for the ID-capture SDK's own logging facade (vendor SDK under com.ixsafen): errors go to
// android.util.Log.
package com.ixsafen.android.sdk.capture.internal.util.logging;

import android.util.Log;

public final class Timber {
    private static final String TAG = "Ixsafen";

    private Timber() {
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
