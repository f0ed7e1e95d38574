/*
 * Injection entry point that Hilt_ChangePasswordFragment gets from its generated component and
 * calls once.
 */
package net.solrarel.app.settings.changepassword;

public interface ChangePasswordFragmentInjector {
    void inject(ChangePasswordFragment changePasswordFragment);
}
