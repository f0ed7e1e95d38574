/*
 * Static helper that writes the given NavigationController straight into PreviewFragment's
 * rootNavigationController field, assigning it as is with no null check.
 */
package net.solrarel.app.withdrawal.preview;

import net.solrarel.app.NavigationController;
import dagger.MembersInjector;

public abstract class PreviewFragment_MembersInjector implements MembersInjector {
  public static void injectRootNavigationController(PreviewFragment instance,
      NavigationController rootNavigationController) {
    instance.rootNavigationController = rootNavigationController;
  }
}
