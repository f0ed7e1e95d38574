/*
 * Supplies the OkHttpClient by passing the error, logging, Stetho and header interceptors, the
 * token authenticator and the crash logger to NetworkModule.provideOkHttpClient.
 */
package app.injection2;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import app.auth3.TokenAuthenticator;

import app.core.CrashLogger;

import network.ErrorInterceptor;
import network.HeaderInterceptor;

public abstract class HttpClientModule implements Factory {

	public static OkHttpClient provideOkHttpClient(NetworkModule instance, ErrorInterceptor errorInterceptor, HttpLoggingInterceptor loggingInterceptor, StethoInterceptor stethoInterceptor, TokenAuthenticator tokenAuthenticator, HeaderInterceptor headerInterceptor, CrashLogger crashLogger) {
		// How these pieces are ordered or attached to the client is decided inside NetworkModule;
		// this wrapper only forwards them and rejects a null client.
		return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(errorInterceptor, loggingInterceptor, stethoInterceptor, tokenAuthenticator, headerInterceptor, crashLogger));
	}

}
