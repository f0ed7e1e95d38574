// Stand-in for IntegerOverflowException as shaded inside the 3-D Secure SDK (vendor SDK under
// com.solretix): a length too large for an int.
package com.solretix.dependencies.internal.nimbusds.jose.util;

import com.solretix.dependencies.internal.nimbusds.jose.JOSEException;

public class IntegerOverflowException extends JOSEException {
    public IntegerOverflowException() {
        super("Integer overflow");
    }
}
