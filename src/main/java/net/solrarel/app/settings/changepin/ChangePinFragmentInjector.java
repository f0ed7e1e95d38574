/*
 * Injection entry point that Hilt_ChangePinFragment gets from its generated component and calls
 * once.
 */
package net.solrarel.app.settings.changepin;

public interface ChangePinFragmentInjector {
    void inject(ChangePinFragment changePinFragment);
}
