package net.solrarel.onboarding.challenge;

/**
 * Supplies the challenge view model's class name, checked to be non-null.
 */
public abstract class ChallengeViewModelLookup implements dagger.internal.d_2 {
  public static String getResolvedClassName() {
    // Reads the name from ChallengeViewModelClassName, so only that literal needs editing.
    return (String) dagger.internal.g_2.e(
        ChallengeViewModelClassName.getClassName());
  }
}
