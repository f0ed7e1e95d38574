// Stand-in for the Huawei App Gallery install-referrer API (no registry serves it): the callback the
// deep-link SDK hands to InstallReferrerClient.startConnection.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
