/*
 * Static helpers that each write one dependency straight into an AddBankAccountFragment field: an
 * OnboardingCallbacks into commonNavigationController and a MobileServicesUseCase into
 * getDeviceServicePlatform.
 */
package net.solrarel.app.withdrawal.bankaccount.addbankaccount;

import app.callbacks.OnboardingCallbacks;

import net.solrarel.data.useCase.domain.MobileServicesUseCase;
import dagger.MembersInjector;

public abstract class AddBankAccountMembersInjector implements MembersInjector {
  /**
   * Injects {@link AddBankAccountFragment#commonNavigationController}
   */
  public static void injectCommonNavigationController(AddBankAccountFragment instance,
      OnboardingCallbacks commonNavigationController) {
    instance.commonNavigationController = commonNavigationController;
  }

  /**
   * Injects {@link AddBankAccountFragment#getDeviceServicePlatform}
   */
  public static void injectDeviceServicePlatform(AddBankAccountFragment instance,
      MobileServicesUseCase getDeviceServicePlatform) {
    // Plain field write; calling it again replaces the earlier value.
    instance.getDeviceServicePlatform = getDeviceServicePlatform;
  }
}
