/*
 * Returns learn center category strings, either fixed or built by appending a caller-supplied
 * suffix to a fixed prefix.
 */
package net.solrarel.data.model.remote.learn.request

sealed class LearnCenterCategory {

    object Dashboard {
        fun category(): String = "mobile-simple-dashboard"
    }

    object Earn {
        fun category(): String = "mobile-simple-earn"
    }

    object AssetDetails {
        /**
         * Asset code "BTC" gives "lc-api-BTC"; the argument is inserted unchanged, with no case
         * change or escaping.
         */
        fun category(assetCode: String): String = "lc-api-$assetCode"
    }

    object MarketsCategory {
        fun category(categoryName: String): String = "mobile-simple-markets-$categoryName"
    }
}
