/*
 * Static setters that write the app type provider and the dark theme provider into a
 * ComposeDialogFragment's fields, with no null check, replacing earlier values.
 */
package net.solrarel.app.base;

import app.providers.AppTypeProvider;

import app.providers.DarkThemeProvider;

import dagger.MembersInjector;

public abstract class ThemedFragmentMembersInjector implements MembersInjector {
  public static void setAppTypeProvider(ComposeDialogFragment instance,
      AppTypeProvider appTypeProvider) {
    instance.appTypeProvider = appTypeProvider;
  }

  public static void setDarkThemeProvider(ComposeDialogFragment instance,
      DarkThemeProvider darkThemeProvider) {
    instance.darkThemeProvider = darkThemeProvider;
  }
}
