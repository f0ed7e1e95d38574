// Stand-in for the Huawei App Gallery install-referrer API (no registry serves it). There is no App
// Gallery on this device: a connection always finishes with SERVICE_UNAVAILABLE, and no referrer is known.
package com.huawei.hms.ads.installreferrer.api;

import android.content.Context;

public class InstallReferrerClient {
    public static final int SERVICE_DISCONNECTED = -1;
    public static final int OK = 0;
    public static final int SERVICE_UNAVAILABLE = 1;

    private boolean connected;

    public static Builder newBuilder(Context context) { return new Builder(); }

    public void startConnection(InstallReferrerStateListener listener) {
        connected = false;
        listener.onInstallReferrerSetupFinished(SERVICE_UNAVAILABLE);
    }

    public ReferrerDetails getInstallReferrer() {
        if (!connected) throw new IllegalStateException("not connected to the store");
        return new ReferrerDetails("", 0L, 0L);
    }

    public void endConnection() { connected = false; }

    public static class Builder {
        public InstallReferrerClient build() { return new InstallReferrerClient(); }
    }
}
