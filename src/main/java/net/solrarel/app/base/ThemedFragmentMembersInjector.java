package net.solrarel.app.base;

import providers.AppTypeProvider;

import providers.DarkThemeProvider;

import p8.b_2;

/**
 * Both setters write ComposeDialogFragment fields directly, so those fields must stay non-private.
 */
public abstract class ThemedFragmentMembersInjector implements b_2 {
  public static void setAppTypeProvider(ComposeDialogFragment instance,
      AppTypeProvider appTypeProvider) {
    instance.appTypeProvider = appTypeProvider;
  }

  public static void setDarkThemeProvider(ComposeDialogFragment instance,
      DarkThemeProvider darkThemeProvider) {
    instance.darkThemeProvider = darkThemeProvider;
  }
}
