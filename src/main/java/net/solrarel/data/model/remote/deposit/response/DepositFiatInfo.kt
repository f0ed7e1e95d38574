/*
 * Describes a fiat deposit returned by the server: its id, amount, currencies and reference, plus
 * optional bank and company details, lists of extra bank fields, and QR data. Gson fills it from
 * JSON using the SerializedName keys, and the hand-written Parcelable code lets it be passed
 * between Android components. The parcel carries no field names, so writeToParcel and
 * createFromParcel must handle the fields in the same order with the same markers. Adding,
 * removing or reordering a field means changing both.
 */
package net.solrarel.data.model.remote.deposit.response

import kotlinx.parcelize.parcelableCreator

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class DepositFiatInfo(
    @SerializedName("companyBankInfo")
    val companyBankInformation: CompanyBankInformation?,
    @SerializedName("companyInfo")
    val companyInformation: CompanyInformation?,
    @SerializedName("depositId")
    val depositId: String,
    @SerializedName("fromAmount")
    val fromAmount: BigDecimal,
    @SerializedName("fromCurrency")
    val fromCurrency: String?,
    @SerializedName("moreBankFields")
    val moreBankFields: List<MoreBankFields>?,
    @SerializedName("preferredBankFields")
    val preferredBankFields: List<PreferredBankFields>?,
    @SerializedName("qrData")
    val qrData: QrData?,
    @SerializedName("reference")
    val reference: String?,
    @SerializedName("toCurrency")
    val toCurrency: String?,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DepositFiatInfo> {
            override fun createFromParcel(parcel: Parcel): DepositFiatInfo {
                // Each nullable object is preceded by an int flag, 0 for null and 1 for present.
                // The flag must be read before deciding whether to call the nested type's CREATOR
                // or parcelableCreator.
                return DepositFiatInfo(
                    companyBankInformation = if (parcel.readInt() == 0) null else CompanyBankInformation.CREATOR.createFromParcel(parcel),
                    companyInformation = if (parcel.readInt() == 0) null else CompanyInformation.CREATOR.createFromParcel(parcel),
                    depositId = parcel.readString()!!,
                    fromAmount = parcel.readSerializable() as BigDecimal,
                    fromCurrency = parcel.readString(),
                    moreBankFields = if (parcel.readInt() == 0) null else ArrayList(List(parcel.readInt()) { parcelableCreator<MoreBankFields>().createFromParcel(parcel) }),
                    preferredBankFields = if (parcel.readInt() == 0) null else ArrayList(List(parcel.readInt()) { parcelableCreator<PreferredBankFields>().createFromParcel(parcel) }),
                    qrData = if (parcel.readInt() == 0) null else parcelableCreator<QrData>().createFromParcel(parcel),
                    reference = parcel.readString(),
                    toCurrency = parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<DepositFiatInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (companyBankInformation == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            companyBankInformation.writeToParcel(parcel, flags)
        }
        if (companyInformation == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            companyInformation.writeToParcel(parcel, flags)
        }
        parcel.writeString(depositId)
        // The BigDecimal is written as a Serializable rather than as a string, and
        // createFromParcel casts the value from readSerializable back to BigDecimal.
        parcel.writeSerializable(fromAmount)
        parcel.writeString(fromCurrency)
        // A list is stored as a flag, then a count, then each element. For example, two entries
        // give 1, 2, first element, second element; an empty list gives 1, 0; and null gives only
        // 0.
        if (moreBankFields == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(moreBankFields.size)
            moreBankFields.forEach { it.writeToParcel(parcel, flags) }
        }
        if (preferredBankFields == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(preferredBankFields.size)
            preferredBankFields.forEach { it.writeToParcel(parcel, flags) }
        }
        if (qrData == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            qrData.writeToParcel(parcel, flags)
        }
        parcel.writeString(reference)
        parcel.writeString(toCurrency)
    }
}
