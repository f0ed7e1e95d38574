package net.solrarel.app.referral.allreferrals;

import dagger.hilt.internal.UnsafeCasts;

public interface AllReferralsInjector {
  /**
   * AllReferralsFragmentBase calls this with UnsafeCasts.unsafeCast(this) cast to AllReferralsTarget.
   */
  void inject(AllReferralsTarget target);
}
