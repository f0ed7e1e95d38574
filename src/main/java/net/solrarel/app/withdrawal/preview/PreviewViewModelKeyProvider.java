package net.solrarel.app.withdrawal.preview;

public abstract class PreviewViewModelKeyProvider implements dagger.internal.d_2 {
  public static String viewModelKey() {
    // The result is cast to String, so any other type throws ClassCastException.
    return (String) dagger.internal.g_2.e(PreviewViewModelKey.viewModelClassName());
  }
}
