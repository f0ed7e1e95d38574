/*
 * Models a wallet entry from a JSON response and flattens it into a Parcel field by field.
 * writeToParcel and CREATOR.createFromParcel must visit the same fields in the same order, because
 * a Parcel stores no field names. Nested networks and tags delegate to their own writers and
 * creators. Nullable strings pass through as null, but currency and minConfirmations must be
 * non-null on read.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class Wallet(
    @SerializedName("network")
    val network: WalletNetwork,
    @SerializedName("default_network")
    val defaultNetwork: WalletNetwork,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("address")
    private val _address: String?,
    @SerializedName("wallet_version_change")
    val walletVersionChange: Boolean,
    @SerializedName("address_format")
    val addressFormat: String?,
    @SerializedName("destination_tag")
    val destinationTag: String?,
    @SerializedName("multisig_address")
    val multisigAddress: String?,
    @SerializedName("tags")
    val tags: List<WalletTag>?,
    @SerializedName("gas_limit")
    val gasLimit: String?,
    @SerializedName("min_confirmations")
    val minConfirmations: String
) : Parcelable {

    /**
     * Maps a null stored address to an empty string. The raw nullable value is what gets
     * parcelled, so null survives a round trip.
     */
    val address: String
        get() = _address ?: ""

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        network.writeToParcel(parcel, flags)
        defaultNetwork.writeToParcel(parcel, flags)
        parcel.writeString(currency)
        parcel.writeString(_address)
        // Stores the Boolean as an int, 1 for true and 0 for false; the reader treats any non-zero
        // value as true.
        parcel.writeInt(if (walletVersionChange) 1 else 0)
        parcel.writeString(addressFormat)
        parcel.writeString(destinationTag)
        parcel.writeString(multisigAddress)
        // A presence flag comes before the list so that null and an empty list stay distinct: null
        // writes 0, while an empty list writes 1 and then 0.
        if (tags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tags.size)
            for (tag in tags) {
                tag.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(gasLimit)
        parcel.writeString(minConfirmations)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Wallet> = object : Parcelable.Creator<Wallet> {
            override fun createFromParcel(parcel: Parcel): Wallet {
                val network = WalletNetwork.CREATOR.createFromParcel(parcel)
                val defaultNetwork = WalletNetwork.CREATOR.createFromParcel(parcel)
                // The !! throws if null is read here; the writer puts currency from a non-null
                // field, so a matching parcel never holds null at this spot.
                val currency = parcel.readString()!!
                val address = parcel.readString()
                val walletVersionChange = parcel.readInt() != 0
                val addressFormat = parcel.readString()
                val destinationTag = parcel.readString()
                val multisigAddress = parcel.readString()
                // Mirrors the tag flag from writeToParcel: 0 restores null, and otherwise a count
                // and that many tags follow.
                val tags =
                    if (parcel.readInt() == 0)
                        null
                    else {
                        val count = parcel.readInt()
                        val walletTags = ArrayList<WalletTag>(count)
                        repeat(count) {
                            walletTags += WalletTag.CREATOR.createFromParcel(parcel)
                        }
                        walletTags
                    }
                val gasLimit = parcel.readString()
                // Like currency, this was written from a non-null field, so !! only fails on a
                // mismatched parcel layout.
                val minConfirmations = parcel.readString()!!

                return Wallet(
                    network,
                    defaultNetwork,
                    currency,
                    address,
                    walletVersionChange,
                    addressFormat,
                    destinationTag,
                    multisigAddress,
                    tags,
                    gasLimit,
                    minConfirmations
                )
            }

            override fun newArray(size: Int): Array<Wallet?> = arrayOfNulls(size)
        }
    }
}
