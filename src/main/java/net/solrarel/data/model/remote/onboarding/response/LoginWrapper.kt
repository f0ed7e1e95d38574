/*
 * Unwraps the top-level "data" object of a login response; Gson ignores Kotlin nullability, so a
 * missing "data" key leaves data null.
 */
package net.solrarel.data.model.remote.onboarding.response

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class LoginWrapper(
    @SerializedName("data")
    val data: Login
) : Parcelable
