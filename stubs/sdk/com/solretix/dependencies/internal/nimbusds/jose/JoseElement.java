// Stand-in for JoseElement as shaded inside the 3-D Secure SDK (vendor SDK under com.solretix): a
// JOSE object part that remembers the text it was parsed from.
package com.solretix.dependencies.internal.nimbusds.jose;

public abstract class JoseElement {
    private final String parsedString;

    protected JoseElement(String parsedString) {
        this.parsedString = parsedString;
    }

    public String getParsedString() {
        return parsedString;
    }
}
