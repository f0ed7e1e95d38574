/*
 * Sealed root of one-shot events the email-check view model emits.
 */
package net.solrarel.onboarding.emailcheck

sealed class EmailCheckEvent
