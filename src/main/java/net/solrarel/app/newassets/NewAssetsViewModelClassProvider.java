package net.solrarel.app.newassets;

public abstract class NewAssetsViewModelClassProvider implements dagger.internal.d_2<String> {
  public static String viewModelClassName() {
    // Must return the same name as NewAssetsViewModelName, because it is built from that value.
    return dagger.internal.g_2.e(NewAssetsViewModelName.viewModelClassName());
  }
}
