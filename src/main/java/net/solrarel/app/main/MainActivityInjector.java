package net.solrarel.app.main;

public interface MainActivityInjector {
  /**
   * MainActivityBase.injectActivity calls this at most once per activity.
   */
  void injectMainActivity(MainActivity activity);
}
