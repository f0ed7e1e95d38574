/*
 * Abstract checked exception whose getCause reads its own private field, which the constructor
 * leaves null.
 */
package com.solretix.json;

public abstract class JsonBaseException extends Exception {
    private Throwable cause;

    public JsonBaseException(String message) {
        super(message);
    }

    @Override
    public Throwable getCause() {
        return this.cause;
    }
}
