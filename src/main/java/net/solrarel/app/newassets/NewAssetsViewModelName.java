/*
 * Holds the fully qualified ViewModel class name as a fixed string.
 */
package net.solrarel.app.newassets;

public abstract class NewAssetsViewModelName {
  public static String viewModelClassName() {
    return "net.solrarel.app.newassets.NewAssetsViewModel";
  }
}
