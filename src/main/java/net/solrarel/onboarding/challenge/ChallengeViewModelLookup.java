package net.solrarel.onboarding.challenge;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the challenge view model's class name, checked to be non-null.
 */
public abstract class ChallengeViewModelLookup implements Factory {
  public static String getResolvedClassName() {
    // Reads the name from ChallengeViewModelClassName, so only that literal needs editing.
    return Preconditions.checkNotNullFromProvides(
        ChallengeViewModelClassName.getClassName());
  }
}
