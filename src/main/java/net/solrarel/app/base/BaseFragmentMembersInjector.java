/*
 * A single static setter that writes an AppTypeProvider into a ComposeFragment's field, replacing
 * any earlier value.
 */
package net.solrarel.app.base;

import app.providers.AppTypeProvider;

import dagger.MembersInjector;

public abstract class BaseFragmentMembersInjector implements MembersInjector {
  public static void setAppTypeProvider(ComposeFragment instance,
      AppTypeProvider appTypeProvider) {
    instance.appTypeProvider = appTypeProvider;
  }
}
