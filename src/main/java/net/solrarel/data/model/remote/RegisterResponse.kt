/*
 * Registration response that holds a single nullable id read from JSON.
 */
package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName

data class RegisterResponse(@SerializedName("mixpanelCrosslinkId") val mixpanelCrosslinkId: String?)
