/*
 * Declares the single injection hook that fills a ChallengeFragment's dependencies.
 */
package net.solrarel.app.onboarding.challenge;

public interface ChallengeStepInjector {
    void inject(ChallengeFragment fragment);
}
