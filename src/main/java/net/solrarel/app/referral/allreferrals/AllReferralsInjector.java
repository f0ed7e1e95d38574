package net.solrarel.app.referral.allreferrals;

public interface AllReferralsInjector {
  /**
   * AllReferralsFragmentBase calls this with x8.e_2.a(this) cast to AllReferralsTarget.
   */
  void inject(AllReferralsTarget target);
}
