/*
 * Injection entry point that Hilt_CloseAccountPasswordFragment gets from its generated component
 * and calls once.
 */
package net.solrarel.app.settings.closeaccount.password;

public interface CloseAccountPasswordFragmentInjector {
    void inject(CloseAccountPasswordFragment closeAccountPasswordFragment);
}
