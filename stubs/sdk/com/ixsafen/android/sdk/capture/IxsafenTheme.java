// Stand-in for the ID-capture SDK's IxsafenTheme (vendor SDK under com.ixsafen).
package com.ixsafen.android.sdk.capture;

public enum IxsafenTheme {
    LIGHT,
    DARK,
    AUTOMATIC
}
