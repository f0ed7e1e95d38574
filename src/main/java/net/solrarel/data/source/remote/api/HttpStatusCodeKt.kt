/*
 * Classifies an Int HTTP status code as a client error.
 */
@file:JvmName("HttpStatusCodeKt")

package net.solrarel.data.source.remote.api

/**
 * True for 400 through 499, e.g. 404; 399 and 500 give false.
 */
fun Int.isClientError(): Boolean = this >= HttpStatusCode.BAD_REQUEST && this < HttpStatusCode.SERVER_ERROR
