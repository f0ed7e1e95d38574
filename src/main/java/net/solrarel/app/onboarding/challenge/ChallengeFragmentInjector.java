/*
 * Declares the single injection hook that fills an AssistanceRequestDialog's dependencies.
 */
package net.solrarel.app.onboarding.challenge;

public interface ChallengeFragmentInjector {
    void inject(AssistanceRequestDialog fragment);
}
