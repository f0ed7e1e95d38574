package net.solrarel.app.whatsnew;

/**
 * generatedComponent() must return an object implementing this, or the cast in injectIfNeeded fails.
 */
public interface WhatsNewInjector{
  void inject(WhatsNewFragment whatsNewFragment);
}
