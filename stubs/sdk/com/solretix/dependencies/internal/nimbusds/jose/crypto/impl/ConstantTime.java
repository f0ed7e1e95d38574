// Stand-in for ConstantTime as shaded inside the 3-D Secure SDK (vendor SDK under com.solretix):
// compares two byte arrays in time that does not depend on where they differ.
package com.solretix.dependencies.internal.nimbusds.jose.crypto.impl;

public final class ConstantTime {
    private ConstantTime() {
    }

    public static boolean areEqual(byte[] a, byte[] b) {
        if (a.length != b.length) {
            return false;
        }
        int diff = 0;
        for (int i = 0; i < a.length; i++) {
            diff |= a[i] ^ b[i];
        }
        return diff == 0;
    }
}
