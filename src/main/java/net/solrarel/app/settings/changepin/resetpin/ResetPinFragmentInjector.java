/*
 * Injection entry point that Hilt_ResetPinFragment gets from its generated component and calls
 * once.
 */
package net.solrarel.app.settings.changepin.resetpin;

public interface ResetPinFragmentInjector {
    void inject(ResetPinFragment resetPinFragment);
}
