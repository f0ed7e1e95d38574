/*
 * Base class for header types; it passes the parsed source string straight to its parent element.
 */
package com.solretix.json;

public abstract class AbstractJoseHeader extends com.solretix.dependencies.internal.nimbusds.jose.JoseElement {
    public AbstractJoseHeader(String parsedString) {
        super(parsedString);
    }
}
