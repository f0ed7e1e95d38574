/*
 * Injection entry point that Hilt_CloseAccountFragment gets from its generated component and calls
 * once.
 */
package net.solrarel.app.settings.closeaccount.root;

public interface CloseAccountFragmentInjector {
    void inject(CloseAccountFragment closeAccountFragment);
}
