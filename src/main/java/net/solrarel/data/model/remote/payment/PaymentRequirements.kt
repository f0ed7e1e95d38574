package net.solrarel.data.model.remote.payment

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

@SuppressLint("ParcelCreator")
@Parcelize
data class PaymentRequirements(
    @c_2("phoneNumber") val phoneNumber: Boolean
) : Parcelable
