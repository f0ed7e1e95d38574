// Stand-in for the ID-capture SDK's IxsafenException (vendor SDK under com.ixsafen): a capture flow
// that failed.
package com.ixsafen.android.sdk.capture.errors;

public class IxsafenException extends Exception {
    public IxsafenException(String message) {
        super(message);
    }
}
