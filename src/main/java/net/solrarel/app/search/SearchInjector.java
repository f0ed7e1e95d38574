/*
 * SearchFragmentBase casts its generated component to this to inject a GenericSearchFragment.
 */
package net.solrarel.app.search;

public interface SearchInjector {
  void inject(GenericSearchFragment target);
}
