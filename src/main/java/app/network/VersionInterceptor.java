/*
 * Rewrites outgoing Retrofit requests so that a method annotated with ApiVersion is sent to a
 * versioned path. Requests without the annotation pass through unchanged, and each request must
 * carry Retrofit's Invocation tag.
 */
package app.network;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Invocation;

public class VersionInterceptor implements Interceptor {

    // Inserts "/<version>" right after the host part of the URL when the called method carries @ApiVersion.
    @Override public Response intercept(Interceptor.Chain chain) throws IOException {
        Invocation invocation = chain.request().tag(Invocation.class);
        ApiVersion annotation = invocation.method().getAnnotation(ApiVersion.class);

        Request request = chain.request();
        if (annotation != null) {
            String url = request.url().toString();
            StringBuilder urlBuilder = new StringBuilder(url);
            // The search starts past the scheme plus "://" (index 8 for https), so it finds the
            // first slash after the host; version v2 turns host/users into host/v2/users.
            urlBuilder.insert(url.indexOf("/", request.url().scheme().length() + 3), "/" + annotation.version());
            HttpUrl newUrl = request.url().newBuilder(urlBuilder.toString()).build();
            request = request.newBuilder().url(newUrl).build();
        }

        return chain.proceed(request);
    }
}
