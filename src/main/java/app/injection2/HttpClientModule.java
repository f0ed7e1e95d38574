package app.injection2;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import dagger.internal.d_2;
import dagger.internal.g_2;

import okhttp3.OkHttpClient;
import okhttp3.logging.a_2;

import app.auth3.TokenAuthenticator;

import app.core.CrashLogger;

import interceptor.ErrorInterceptor;
import interceptor.HeaderInterceptor;

public abstract class HttpClientModule implements d_2 {

	/**
	 * Arguments pass through in this exact order, so NetworkModule's signature must match it.
	 * Every interceptor and the authenticator needs its own binding.
	 */
	public static OkHttpClient provideOkHttpClient(NetworkModule instance, ErrorInterceptor errorInterceptor, a_2 loggingInterceptor, StethoInterceptor stethoInterceptor, TokenAuthenticator tokenAuthenticator, HeaderInterceptor headerInterceptor, CrashLogger crashLogger) {
		return (OkHttpClient) g_2.e(instance.provideOkHttpClient(errorInterceptor, loggingInterceptor, stethoInterceptor, tokenAuthenticator, headerInterceptor, crashLogger));
	}

}
