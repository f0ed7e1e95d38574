/*
 * Holds one message string as a ChangePasswordSealedBase case.
 */
package net.solrarel.app.settings.changepassword

data class FundSelectionScreen(val message: String) : ChangePasswordSealedBase()
