package net.solrarel.app.base;

import providers.AppTypeProvider;

import p8.b_2;

/**
 * Writes the field directly; a later call replaces the earlier provider.
 */
public abstract class BaseFragmentMembersInjector implements b_2 {
  public static void setAppTypeProvider(ComposeFragment instance,
      AppTypeProvider appTypeProvider) {
    instance.appTypeProvider = appTypeProvider;
  }
}
