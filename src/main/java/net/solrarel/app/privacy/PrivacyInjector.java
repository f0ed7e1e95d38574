/*
 * Declares the hook the component calls to inject a PrivacyDialogFragment2.
 */
package net.solrarel.app.privacy;

public interface PrivacyInjector {
    void inject(PrivacyDialogFragment2 privacyDialogFragment2);
}
