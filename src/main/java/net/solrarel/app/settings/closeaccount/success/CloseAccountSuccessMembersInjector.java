package net.solrarel.app.settings.closeaccount.success;

import app.callbacks.SettingsCallbacks;

public abstract class CloseAccountSuccessMembersInjector implements p8.b_2 {
  /**
   * Writes the field directly, so it must stay package-visible; a null argument is stored as is.
   */
  public static void injectSettingsNavigationController(CloseAccountSuccessFragment instance,
      SettingsCallbacks settingsNavigationController) {
    instance.settingsNavigationController = settingsNavigationController;
  }
}
