/*
 * Component contract that injects a NewAssetsFragment's members; BaseNewAssetsFragment casts its
 * component to it.
 */
package net.solrarel.app.newassets;

public interface NewAssetsFragmentInjector {
  void inject(NewAssetsFragment newAssetsFragment);
}
