/*
 * Supplies the view model's fully qualified class name as a fixed string key.
 */
package net.solrarel.app.onboarding.unblockdevice;

public abstract class UnblockDeviceViewModelKey {
    public static String getViewModelClassName() {
        return "net.solrarel.app.onboarding.unblockdevice.UnblockDeviceViewModel";
    }
}
