/*
 * Picks a currency code from a user type string by case-insensitive substring matching against
 * known user type values.
 */
package app.captcha

import net.solrarel.commondomain.model.CurrencyFilter
import net.solrarel.data.model.remote.UserType

abstract class CaptchaCurrencyMapper {
    companion object {
        /**
         * Checks run in order: INC or BVI gives USD, SA gives EUR, LTD gives GBP. A null or
         * unmatched type also gives USD. A string containing several values takes the first branch
         * that matches.
         */
        fun currencyForUserType(userType: String?): String {
            return if (userType?.contains(
                    UserType.INC.value,
                    ignoreCase = true
                ) == true || (userType?.contains(UserType.BVI.value, ignoreCase = true) == true)
            ) {
                CurrencyFilter.USD.value
            } else if (userType?.contains(UserType.SA.value, ignoreCase = true) == true) {
                CurrencyFilter.EUR.value
            } else if (userType?.contains(UserType.LTD.value, ignoreCase = true) == true) {
                CurrencyFilter.GBP.value
            } else {
                CurrencyFilter.USD.value
            }
        }
    }
}
