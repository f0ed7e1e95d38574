/*
 * Returns NetworkModule's StethoInterceptor, the same type HttpClientModule accepts, and throws on
 * null instead of passing it on.
 */
package app.injection2;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class StethoModule implements Factory {

	public static StethoInterceptor provideStethoInterceptor(NetworkModule instance) {
		return Preconditions.checkNotNullFromProvides(instance.provideStethoInterceptor());
	}

}
