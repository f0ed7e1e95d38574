package net.solrarel.app.onboarding.loginexpired

/**
 * Because the class is sealed, a `when` over events can be exhaustive.
 */
sealed class LoginExpiredEvent
