/*
 * Returns the fully qualified PreviewViewModel class name as a fixed string.
 */
package net.solrarel.app.withdrawal.preview;

public abstract class PreviewViewModelKey {
  public static String viewModelClassName() {
    return "net.solrarel.app.withdrawal.preview.PreviewViewModel";
  }
}
