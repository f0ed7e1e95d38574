// Stand-ins for the bank-link SDK's result types (vendor SDK under com.pelleza, no public
// coordinates): Link ends either in a LinkSuccess (public token plus the chosen accounts and
// institution) or a LinkExit (optional error). Both travel in an Intent extra as Parcelables.
package com.pelleza.link.result

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

sealed class LinkResult : Parcelable, Serializable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(this)
    }
}

data class LinkSuccess(
    val publicToken: String,
    val metadata: LinkSuccessMetadata,
) : LinkResult() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinkSuccess> = SerializableCreator(LinkSuccess::class.java)
    }
}

data class LinkExit(
    val error: LinkError? = null,
    val metadata: LinkExitMetadata = LinkExitMetadata(),
) : LinkResult() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinkExit> = SerializableCreator(LinkExit::class.java)
    }
}

internal class SerializableCreator<T : LinkResult>(private val type: Class<T>) : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T = type.cast(source.readSerializable())!!

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = java.lang.reflect.Array.newInstance(type, size) as Array<T?>
}

data class LinkError(
    val errorCode: String,
    val errorMessage: String,
    val displayMessage: String? = null,
    val errorType: String? = null,
) : Serializable {
    companion object {
        fun fromException(exception: Throwable?): LinkError = LinkError(
            errorCode = "INTERNAL_SDK_ERROR",
            errorMessage = exception?.message ?: exception?.javaClass?.simpleName ?: "Unknown error",
            errorType = "INTERNAL",
        )
    }
}

data class LinkExitMetadata(
    val status: String? = null,
    val institution: LinkInstitution? = null,
    val linkSessionId: String? = null,
    val requestId: String? = null,
) : Serializable

data class LinkSuccessMetadata(
    val linkSessionId: String,
    val accounts: List<LinkAccount>,
    val institution: LinkInstitution?,
) : Serializable {
    val institutionId: String? get() = institution?.id
    val institutionName: String? get() = institution?.name
}

data class LinkInstitution(val id: String, val name: String) : Serializable

data class LinkAccount(
    val id: String,
    val name: String?,
    val mask: String?,
    val subtype: LinkAccountSubtype,
) : Serializable {
    val accountId: String get() = id
    val accountName: String? get() = name
    val accountNumber: String? get() = mask
    val accountType: String get() = subtype.accountType.json
    val accountSubType: String get() = subtype.json
}

data class LinkAccountSubtype(val json: String, val accountType: LinkAccountType) : Serializable

data class LinkAccountType(val json: String) : Serializable
