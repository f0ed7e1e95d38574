// Stand-in for the PayPal auth SDK's OpenIdException (com.paypal.openid, no public coordinates): a
// failed OpenID exchange.
package com.paypal.openid;

public class OpenIdException extends Exception {
    public OpenIdException(String message) {
        super(message);
    }

    public OpenIdException(String message, Throwable cause) {
        super(message, cause);
    }
}
