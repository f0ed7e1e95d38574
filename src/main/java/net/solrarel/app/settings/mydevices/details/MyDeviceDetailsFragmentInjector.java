/*
 * Injection contract the generated component implements for the device details fragment.
 */
package net.solrarel.app.settings.mydevices.details;

public interface MyDeviceDetailsFragmentInjector {
  void inject(MyDeviceDetailsFragment fragment);
}
