/*
 * Component entry point that injects a PhoneNumberConfirmFragment's members.
 */
package net.solrarel.app.phoneregister.phonenumberconfirm;

public interface PhoneNumberConfirmFragmentInjector {
    void injectPhoneNumberConfirmFragment(
            PhoneNumberConfirmFragment phoneNumberConfirmFragment);
}
