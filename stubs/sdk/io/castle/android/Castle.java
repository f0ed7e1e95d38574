// Stand-in for Castle's Android SDK (io.castle.android:castle-android-sdk, not served). No device
// fingerprint is collected and nothing is sent anywhere: the client id is a random local value and
// a request token only encodes that id and the time, so no risk check can accept it. Before
// configure() the token is empty.
package io.castle.android;

import android.app.Application;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class Castle {
    private static String publishableKey;
    private static String clientId;
    private static String userId;
    private static String userSignature;

    private Castle() {
    }

    public static synchronized void configure(Application application, String publishableKey) {
        Castle.publishableKey = publishableKey;
        if (clientId == null) {
            clientId = UUID.randomUUID().toString();
        }
    }

    /** Sets the identified user's id. */
    public static synchronized void identify(String userId) {
        Castle.userId = userId;
    }

    /** Sets the signature that vouches for the identified user. */
    public static synchronized void secure(String signature) {
        Castle.userSignature = signature;
    }

    /** The local client id (empty before configure). */
    public static synchronized String clientId() {
        return clientId == null ? "" : clientId;
    }

    public static synchronized String createRequestToken() {
        if (publishableKey == null) {
            return "";
        }
        String raw = "local:" + clientId + ":" + (userId == null ? "" : userId) + ":" + System.currentTimeMillis();
        return Base64.encodeToString(raw.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
