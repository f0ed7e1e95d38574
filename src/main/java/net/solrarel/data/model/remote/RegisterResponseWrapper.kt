/*
 * Unwraps the registration response from the JSON "data" envelope.
 */
package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName

data class RegisterResponseWrapper(@SerializedName("data") val data: RegisterResponse)
