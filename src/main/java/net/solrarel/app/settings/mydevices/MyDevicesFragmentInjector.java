/*
 * Injection contract the generated component implements for the device list fragment.
 */
package net.solrarel.app.settings.mydevices;

public interface MyDevicesFragmentInjector {
  void inject(MyDevicesFragment fragment);
}
