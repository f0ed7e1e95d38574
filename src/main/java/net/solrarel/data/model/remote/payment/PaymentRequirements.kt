package net.solrarel.data.model.remote.payment

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import y5.c_2

@SuppressLint("ParcelCreator")
@Parcelize
data class PaymentRequirements(
    @c_2("phoneNumber") val phoneNumber: Boolean
) : Parcelable
