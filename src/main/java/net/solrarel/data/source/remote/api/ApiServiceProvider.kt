/*
 * Builds the Retrofit REST interface over a shared OkHttp client and Gson, and rebuilds it when
 * the base URL changes.
 */
package net.solrarel.data.source.remote.api

import com.google.gson.Gson
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

class ApiServiceProvider(okHttpClient: OkHttpClient, gson: Gson) {
    private val builder: Retrofit.Builder
    private var api: RestApi.ApiInterface

    init {
        builder = Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
        api = initialize(RestApiParams.baseUrl)
    }

    private fun initialize(url: String): RestApi.ApiInterface =
        builder.baseUrl(url).build().create(RestApi.ApiInterface::class.java)

    fun changeUrl(url: String) {
        api = initialize(url)
    }

    /**
     * Read on every access, so it reflects the latest changeUrl; a reference fetched earlier keeps
     * the old URL.
     */
    val apiService: RestApi.ApiInterface
        get() = api
}
