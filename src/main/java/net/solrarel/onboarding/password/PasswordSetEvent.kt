package net.solrarel.onboarding.password

/**
 * Kotlin requires subclasses in the same package and module.
 */
sealed class PasswordSetEvent
