/*
 * Returns the constant key string naming the device details view model class.
 */
package net.solrarel.app.settings.mydevices.details;

public abstract class MyDeviceDetailsViewModelName {
  public static String getViewModelName() {
    return "net.solrarel.app.settings.mydevices.details.MyDeviceDetailsViewModel";
  }
}
