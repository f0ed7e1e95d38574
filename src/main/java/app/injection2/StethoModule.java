package app.injection2;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import dagger.internal.d_2;
import dagger.internal.g_2;

public abstract class StethoModule implements d_2 {

	/**
	 * Supplies the Stetho interceptor that the OkHttpClient provider takes.
	 */
	public static StethoInterceptor provideStethoInterceptor(NetworkModule instance) {
		return (StethoInterceptor) g_2.e(instance.provideStethoInterceptor());
	}

}
