/*
 * Component contract that injects a BannerFragment; BaseBannerFragment casts its component to it.
 */
package net.solrarel.app.onboarding.banner;

public interface BannerFragmentInjector {
  void inject(BannerFragment bannerFragment);
}
