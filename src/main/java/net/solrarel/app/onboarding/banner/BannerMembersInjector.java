/*
 * Static setters that write the banner and referral callback objects straight into a
 * BannerFragment's fields. Each sets exactly one field from its argument and can be called
 * independently of the other.
 */
package net.solrarel.app.onboarding.banner;

import app.callbacks.BannerCallbacks;
import app.callbacks.ReferralCallbacks;
import dagger.MembersInjector;

public abstract class BannerMembersInjector implements MembersInjector {
  public static void injectBannerNavigationController(BannerFragment instance,
      BannerCallbacks bannerNavigationController) {
    instance.bannerNavigationController = bannerNavigationController;
  }

  public static void injectReferralNavigationController(BannerFragment instance,
      ReferralCallbacks referralNavigationController) {
    instance.referralNavigationController = referralNavigationController;
  }
}
