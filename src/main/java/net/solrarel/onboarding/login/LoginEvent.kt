package net.solrarel.onboarding.login

/**
 * Sealed root of one-shot events exposed through LoginViewModel.events.
 */
sealed class LoginEvent
