/*
 * Static setter that assigns a MobileServicesUseCase to the activity's getDeviceServicePlatform
 * field, which must be visible from this package.
 */
package net.solrarel.app.qrscanner;

import net.solrarel.data.useCase.domain.MobileServicesUseCase;

import dagger.MembersInjector;

public abstract class QrScannerActivityMembersInjector implements MembersInjector {
  public static void injectDeviceServicePlatform(QrScannerActivity instance,
      MobileServicesUseCase getDeviceServicePlatform) {
    instance.getDeviceServicePlatform = getDeviceServicePlatform;
  }
}
