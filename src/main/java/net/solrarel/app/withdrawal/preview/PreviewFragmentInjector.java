/*
 * Interface whose injectFragment method supplies dependencies to a PreviewFragment.
 */
package net.solrarel.app.withdrawal.preview;

public interface PreviewFragmentInjector {
  void injectFragment(PreviewFragment object);
}
