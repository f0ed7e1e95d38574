/*
 * DeviceInfo subclass that keeps the Android Context it is given.
 */
package app.device;

import android.content.Context;

public final class ContextHolder extends DeviceInfo {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
