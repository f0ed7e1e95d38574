/*
 * Sealed base type for register-flow events, such as the captcha error event.
 */
package net.solrarel.onboarding.register

sealed class RegisterEvent
