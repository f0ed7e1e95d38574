/*
 * Exception that carries a message and passes it unchanged to its base exception type.
 */
package com.solretix.json;

public final class JsonException extends JsonBaseException {
    public JsonException(String message) {
        super(message);
    }
}
