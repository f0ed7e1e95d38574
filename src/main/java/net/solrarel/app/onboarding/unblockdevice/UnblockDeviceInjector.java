/*
 * Contract a component fulfils to fill an UnblockDeviceFragment's injected members.
 */
package net.solrarel.app.onboarding.unblockdevice;

public interface UnblockDeviceInjector {
    void inject(UnblockDeviceFragment unblockDeviceFragment);
}
