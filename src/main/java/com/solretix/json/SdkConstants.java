/*
 * Holds shared flag character arrays, version strings and a supported-version list, and computes
 * derivedCode from actionCode when the class loads. Static initialisers run in textual order, so
 * actionCode is already 1 when the second block reads it.
 */
package com.solretix.json;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class SdkConstants {
    public static final boolean ENABLED = true;
    private static int actionCode = 1;
    
    public static final char[] EMPTY_CHARS = "".toCharArray();

    static {
        new ArrayList<String>();
    }
    
    /**
     * Arrays.asList returns a fixed-size list, so add or remove calls throw
     * UnsupportedOperationException.
     */
    public static final List<String> SUPPORTED_VERSIONS = Arrays.asList("2.1.0", "2.2.0");
    
    public static final char[] YES_FLAG = "Y".toCharArray();
    public static final char[] YES_FLAG_COPY = "Y".toCharArray();
    public static final char[] NO_FLAG = "N".toCharArray();
    public static final char[] CODE_01 = "01".toCharArray();
    public static final char[] CODE_06 = "06".toCharArray();
    
    public static String SDK_VERSION = "3DS_LOA_SDK_CACC_020100_00063";
    public static String PRODUCT_VERSION = "2.2.7-2";
    private static int derivedCode;
    
    static {
        // Derives the second counter from the first; an odd result aborts class initialisation.
        int i = actionCode;
        int shifted = (i | 119) << 1;
        int negatedXor = -(i ^ 119);
        // (a & b) + (a | b) equals a + b, so with actionCode 1: shifted is 238, negatedXor is
        // -118, the sum is 120, and derivedCode becomes 120.
        derivedCode = ((shifted & negatedXor) + (shifted | negatedXor)) % 128;
        // The sum 120 is even, so initialisation continues.
        if (((shifted & negatedXor) + (shifted | negatedXor)) % 2 != 0) {
            Object o = null;
            o.hashCode();
        }
    }
}
