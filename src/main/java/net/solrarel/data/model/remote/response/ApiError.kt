/*
 * Models an API error and pulls its message or code out of a raw error body. It first reads the
 * body as a wrapper with an errors list, then as a single error object. It returns null when
 * neither form parses.
 */
package net.solrarel.data.model.remote.response

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class ApiError(
    @SerializedName("code")
    val code: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("error")
    val error: String?,
) : Parcelable {

    companion object {

        fun parse(errorBody: String?): String? {
            try {
                val wrapper = Gson().fromJson(errorBody, ApiErrorWrapper::class.java)
                // An empty errors list returns null without trying the single-object form. A body
                // with no errors array leaves the field null under Gson, so this call throws and
                // the catch falls back.
                if (wrapper.errors.isNotEmpty()) {
                    return wrapper.errors[0].message
                }
            } catch (e: Exception) {
                // Not a wrapped error list; try a single error object
                try {
                    val apiError = Gson().fromJson(errorBody, ApiError::class.java)
                    // Prefers message and falls back to error, so {"error":"x"} yields x.
                    return apiError.message ?: apiError.error
                } catch (e: Exception) {
                    // Ignored
                }
            }

            return null
        }

        /**
         * Follows the same two-step order as parse but returns the code field of whichever form
         * parses.
         */
        fun parseCode(errorBody: String?): String? {
            try {
                val wrapper = Gson().fromJson(errorBody, ApiErrorWrapper::class.java)
                if (wrapper.errors.isNotEmpty()) {
                    return wrapper.errors[0].code
                }
            } catch (e: Exception) {
                // Not a wrapped error list; try a single error object
                try {
                    return Gson().fromJson(errorBody, ApiError::class.java).code
                } catch (e: Exception) {
                    // Ignored
                }
            }

            return null
        }
    }
}
