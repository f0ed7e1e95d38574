// Stand-in for the ID-capture SDK's DocumentType (vendor SDK under com.ixsafen, no public
// coordinates): the identity documents a capture flow may accept.
package com.ixsafen.android.sdk.capture;

public enum DocumentType {
    PASSPORT,
    DRIVING_LICENCE,
    NATIONAL_IDENTITY_CARD,
    RESIDENCE_PERMIT
}
