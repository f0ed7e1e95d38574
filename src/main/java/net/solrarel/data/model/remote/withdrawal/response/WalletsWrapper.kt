/*
 * Carries the wallet list that the JSON body nests under its "data" key.
 */
package net.solrarel.data.model.remote.withdrawal.response

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import net.solrarel.data.model.remote.Wallet

/**
 * Parcelize supplies the CREATOR that this lint check looks for.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class WalletsWrapper(

    @SerializedName("data") val wallets: List<Wallet>,

    ) : Parcelable
