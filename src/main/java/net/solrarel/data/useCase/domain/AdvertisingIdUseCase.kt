/*
 * Reads the device's advertising ID through Google Play services when the returned Single runs,
 * and turns every failure into a Result whose id is null instead of an error.
 */
package net.solrarel.data.useCase.domain

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import app.error.SingleUseCase

class AdvertisingIdUseCase(
    private val context: Context,
) : SingleUseCase<Unit, AdvertisingIdUseCase.Result>() {

    override fun createSingle(params: Unit) = execute(params)

    /**
     * Any exception from the Play services lookup is printed and gives a null adInfo. The !! then
     * throws for that null, and the catch below turns it into a null id too.
     */
    fun execute(params: Unit) = Single.fromCallable {
        val adInfo = try {
            AdvertisingIdClient.getAdvertisingIdInfo(context)
        } catch (e: GooglePlayServicesNotAvailableException) {
            e.printStackTrace()
            null
        } catch (e: GooglePlayServicesRepairableException) {
            e.printStackTrace()
            null
        } catch (e: IOException) {
            e.printStackTrace()
            null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val advertisingId = try {
            adInfo!!.id
        } catch (e: NullPointerException) {
            e.printStackTrace()
            null
        }
        Result(advertisingId)
    }

    data class Result(
        val id: String?,
    )
}
