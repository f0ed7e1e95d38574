/*
 * Callback interface with one no-argument hook, onAction, for implementers.
 */
package net.solrarel.app.phoneregister.phonenumber;

public interface PhoneNumberFragmentListener {

    void onAction();

}
