package net.solrarel.app.settings.closeaccount.success;

/**
 * The base fragment casts its injector object to this type and calls inject at most once.
 */
public interface CloseAccountSuccessFragmentInjector {
  void inject(CloseAccountSuccessFragment fragment);
}
