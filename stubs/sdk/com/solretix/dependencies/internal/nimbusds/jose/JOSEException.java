// Stand-in for JOSEException as shaded inside the 3-D Secure SDK (vendor SDK under com.solretix,
// no public coordinates): a failed JOSE operation.
package com.solretix.dependencies.internal.nimbusds.jose;

public class JOSEException extends Exception {
    public JOSEException(String message) {
        super(message);
    }

    public JOSEException(String message, Throwable cause) {
        super(message, cause);
    }
}
