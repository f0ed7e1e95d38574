// Stand-in for the PayPal auth SDK's AuthCoreComponent (no public coordinates): holds the HTTP
// client the SDK's API services are created on. Nothing in the app builds one.
package com.paypal.android.platform.authsdk.authcommon

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class AuthCoreComponent(
    val baseUrl: String,
    val okHttpClient: OkHttpClient = OkHttpClient(),
) {
    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
