/*
 * Holds one immutable snapshot of the personal information screen, so each change builds a new
 * copy with the changed fields.
 */
package net.solrarel.app.settings.personalInformation

/**
 * Each of the six text values has its own visibility flag, and every default is an empty string or
 * false.
 */
data class PersonalInformationState(
    val isLoading: Boolean = false,
    val userId: String = "",
    val fullName: String = "",
    val dateOfBirth: String = "",
    val mobileNumber: String = "",
    val email: String = "",
    val address: String = "",
    val userIdVisible: Boolean = false,
    val fullNameVisible: Boolean = false,
    val dateOfBirthVisible: Boolean = false,
    val mobileNumberVisible: Boolean = false,
    val emailVisible: Boolean = false,
    val addressVisible: Boolean = false,
    val showDocumentUpload: Boolean = false,
)
