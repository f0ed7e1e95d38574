/*
 * Holds a single attribute key, created once when the class loads and handed out by the static
 * getter.
 */
package app.client;

import io.ktor.util.AttributeKey;

public abstract class BodyTypeKeys {

    private static final AttributeKey BodyTypeAttributeKey;

    public static final AttributeKey getBodyTypeAttributeKey() {
        return BodyTypeAttributeKey;
    }

    static {
        BodyTypeAttributeKey = new AttributeKey("BodyTypeAttributeKey");
    }
}
