/*
 * Holds a user's personal details; every field is nullable except the address and the
 * document-upload flag.
 */
package net.solrarel.commondomain.model

data class PersonalInformationModel(
    val userId: String?,
    val firstName: String?,
    val lastName: String?,
    val dateOfBirth: String?,
    val phoneNumber: String?,
    val email: String?,
    val fullAddress: String,
    val showDocumentUpload: Boolean,
)
