package net.solrarel.onboarding.selectcountry

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.labels.CountryLabels
import net.solrarel.app.search.SearchItem
import net.solrarel.data.model.remote.UserComplianceCountry
import java.util.Locale

@Parcelize
@SuppressLint("ParcelCreator")
data class SelectCountryItem(
    private val name: String,
    private val code: String,
    private val isItemSelected: Boolean
) : SearchItem(),
    Parcelable {
    /**
     * The code comes before the name, e.g. code "XX" and name "Name" give "XX Name".
     */
    fun getDisplayText(): String = "$code $name"
    override fun getName(): String = name
    /**
     * The id is the country or subdivision value that selections are matched against.
     */
    override fun getId(): String = code
    /**
     * Lowercased with Locale.ROOT so search does not vary with the device locale.
     */
    fun getSearchLabel(): String = CountryLabels.countrySearchLabel(name.lowercase(Locale.ROOT))
    override fun isSelected(): Boolean = isItemSelected

    companion object {
        /**
         * Instantiate a new instance of [SelectCountryItem].
         *
         * @param country The Country object that will feed the new instance.
         * @param isSelected Is this country the previously selected one or not.
         *
         * @return A new SelectCountryItem instance
         */
        fun create(country: UserComplianceCountry, isSelected: Boolean) = SelectCountryItem(
            country.name,
            country.value,
            isSelected
        )
    }
}
