/*
 * Component entry point that injects a PhoneNumberFragment's members.
 */
package net.solrarel.app.phoneregister.phonenumber;

public interface PhoneNumberFragmentInjector {
    void injectPhoneNumberFragment(
            PhoneNumberFragment phoneNumberFragment);
}
