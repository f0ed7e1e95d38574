package net.solrarel.app.settings.closeaccount.success;

import app.callbacks.SettingsCallbacks;
import dagger.MembersInjector;

public abstract class CloseAccountSuccessMembersInjector implements MembersInjector {
  /**
   * Writes the field directly, so it must stay package-visible; a null argument is stored as is.
   */
  public static void injectSettingsNavigationController(CloseAccountSuccessFragment instance,
      SettingsCallbacks settingsNavigationController) {
    instance.settingsNavigationController = settingsNavigationController;
  }
}
