/*
 * Declares the hook that injects a ComposeFragment; BaseInjectedFragment calls it.
 */
package net.solrarel.app.base;

public interface BaseFragmentInjector {
  void injectBaseFragment(ComposeFragment baseFragment);
}
