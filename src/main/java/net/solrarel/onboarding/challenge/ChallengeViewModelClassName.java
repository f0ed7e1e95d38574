package net.solrarel.onboarding.challenge;

/**
 * Fully qualified class name of the challenge view model.
 */
public abstract class ChallengeViewModelClassName {
  public static String getClassName() {
    // Must equal the view model's package plus class name; update it on any rename.
    return "net.solrarel.onboarding.challenge.ChallengeViewModel";
  }
}
