/*
 * String extensions that build a terms key and test for INC.
 */
@file:JvmName("UserTypeKt")

package net.solrarel.data.model.remote

fun String?.getTermsOfUseEntity() = "bitstamp_${this?.lowercase()}"
/**
 * A null receiver gives false; the match ignores case.
 */
fun String?.isIncUser(): Boolean = this?.equals(UserType.INC.value, true) ?: false
