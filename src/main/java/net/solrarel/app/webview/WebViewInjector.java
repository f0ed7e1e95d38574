package net.solrarel.app.webview;

/**
 * The object from generatedComponent() is cast to this, so it must implement it or injection
 * throws ClassCastException.
 */
public interface WebViewInjector{
  void inject(MobileWebViewDialogFragment mobileWebViewDialogFragment);
}
