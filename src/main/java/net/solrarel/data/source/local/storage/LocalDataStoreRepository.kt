/*
 * Contract for wiping locally stored data, with the outcome reported as a Single of Boolean.
 */
package net.solrarel.data.source.local.storage

import io.reactivex.rxjava3.core.Single

interface LocalDataStoreRepository {

    fun clearDataStore(): Single<Boolean>

}
