package app.net;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Opens a {@link HttpURLConnection} for the given URL.
 */
public interface ConnectionOpener {

    /** Create and configure a connection to the given endpoint. */
    HttpURLConnection openConnection(Uri uri) throws IOException;
}
