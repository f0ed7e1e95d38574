/*
 * Callback interface with a single no-argument onAction hook.
 */
package net.solrarel.app.phoneregister.phonenumberconfirm;

public interface PhoneNumberConfirmListener {

  void onAction();
}
