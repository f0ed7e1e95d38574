/*
 * Mutable form state for a password change: three password inputs plus loading, save-enabled and
 * verified flags, defaulting to empty and false.
 */
package net.solrarel.app.settings.changepassword

data class ChangePasswordState(
  var currentPassword: String = "",
  var newPassword: String = "",
  var repeatPassword: String = "",
  var isLoading: Boolean = false,
  var canSavePassword: Boolean = false,
  var isPasswordVerified: Boolean = false,
)
