package app.net;

import android.net.Uri;

import com.paypal.openid.Preconditions;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

/**
 * A {@link ConnectionOpener} instance which sets the connection and socket timeouts.
 */
public final class TimeoutConnectionOpener implements ConnectionOpener {

    /**
     * Stateless shared instance; the private constructor keeps it the only one.
     */
    public static final TimeoutConnectionOpener INSTANCE = new TimeoutConnectionOpener();

    /**
     * 15 s is 15000 ms, well within int range for setConnectTimeout.
     */
    private static final int connectTimeoutMillis = (int) TimeUnit.SECONDS.toMillis(15);
    private static final int readTimeoutMillis = (int) TimeUnit.SECONDS.toMillis(10);

    private TimeoutConnectionOpener() {}

    /**
     * Create and configure a connection to the given endpoint.
     */
    @Override
    public HttpURLConnection openConnection(Uri url) throws IOException {
        Preconditions.checkNotNull(url, "url must not be null");
        // A null scheme also fails here, because "https".equals(null) is false.
        Preconditions.checkArgument("https".equals(url.getScheme()), "only https connections are permitted");
        HttpURLConnection conn = (HttpURLConnection) new URL(url.toString()).openConnection();

        conn.setConnectTimeout(connectTimeoutMillis);
        conn.setReadTimeout(readTimeoutMillis);

        // redirects are not followed automatically
        conn.setInstanceFollowRedirects(false);
        // The caller must handle 3xx responses itself.
        return conn;
    }
}
