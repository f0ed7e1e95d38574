package net.solrarel.app.settings.changepassword

/**
 * Sealed, so every subclass must be declared in this same package and module.
 */
sealed class ChangePasswordSealedBase
