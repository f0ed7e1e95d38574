/*
 * Holds one rule read from a JSON object (name, id, data and a criticality flag) and offers static
 * boolean checks on strings: a 36-character length test, a one-character value matched against two
 * options, hex colour, exact or approximate length limits, emptiness, and HTML tags inside
 * URL-safe Base64 text. The checks never read the instance fields; each takes the string and any
 * limit as arguments. Every check also reads one static counter and rewrites the other, so all
 * callers on all threads share that state and it carries over from one call to the next.
 */
package com.solretix.json;

import android.util.Base64;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Only the four instance fields are serialized; the static counters are not part of a serialized
 * rule and keep their values in the running process.
 */
public final class FieldRule implements Serializable {
    // State counters that every check below updates.
    private static int cursor = 0;
    /**
     * seed starts at 1 and cursor at 0; every value stored into either one is first reduced with %
     * 128.
     */
    private static int seed = 1;
    public final String name;
    public final String id;
    public final boolean criticalityIndicator;
    public final String data;

    /**
     * optString turns a missing key into an empty string, so name, id and data are never null
     * after construction; criticalityIndicator is true when the key is absent or cannot be read as
     * a boolean.
     */
    public FieldRule(JSONObject json) {
        this.name = json.optString("name");
        this.id = json.optString("id");
        this.criticalityIndicator = json.optBoolean("criticalityIndicator", true);
        this.data = json.optString("data");
    }

    /**
     * Only the length is judged: any 36-character string returns true whatever its characters, so
     * 36 spaces give true and "abc" gives false. A null str throws NullPointerException at
     * length().
     */
    public static boolean isUuid(String str) {
        int i = cursor + 5;
        seed = i % 128;
        int i2 = i % 2;
        if (str.length() == 36) {
            int i3 = seed;
            int i4 = (((i3 ^ 37) | (i3 & 37)) << 1) - (((~i3) & 37) | (i3 & (-38)));
            int i5 = i4 % 128;
            cursor = i5;
            int i6 = i4 % 2;
            int i7 = i5 & 69;
            int i8 = ((i5 ^ 69) | i7) << 1;
            int i9 = -((i5 | 69) & (~i7));
            int i10 = (i8 ^ i9) + ((i9 & i8) << 1);
            seed = i10 % 128;
            if (i10 % 2 == 0) {
                int i11 = 89 / 0;
            }
            return true;
        }
        int i12 = seed;
        int i13 = ((i12 | 28) << 1) - (i12 ^ 28);
        int i14 = (~i13) + (i13 << 1);
        cursor = i14 % 128;
        if (i14 % 2 != 0) {
            throw null;
        }
        return false;
    }

    /**
     * Goes on only when str is empty or one character long, checked by isEmptyOrExactLength with
     * 1, and then compares it case-insensitively with strArr[0] and strArr[1]; "y" against {"Y",
     * "N"} returns true. strArr needs at least two entries or indexing fails. Once z is true, the
     * second comparison is skipped. Longer strings return false without touching the array.
     */
    public static boolean equalsAnyIgnoreCase(String str, String[] strArr) {
        int i = cursor;
        int i2 = i & 19;
        int i3 = (((i | 19) & (~i2)) - (~(i2 << 1))) - 1;
        seed = i3 % 128;
        int i4 = i3 % 2;
        int i5 = 0;
        if (i4 == 0 ? isEmptyOrExactLength(str, 1) : isEmptyOrExactLength(str, 1)) {
            int i6 = cursor;
            int i7 = (((i6 ^ 15) | (i6 & 15)) << 1) - ((i6 & (-16)) | ((~i6) & 15));
            seed = i7 % 128;
            int i8 = i7 % 2;
            int i9 = (((i6 | 36) << 1) - (i6 ^ 36)) - 1;
            seed = i9 % 128;
            int i10 = i9 % 2;
            boolean z = false;
            // Compares against the first two entries only.
            while (i5 < 2) {
                int i11 = seed;
                int i12 = (i11 ^ 113) + ((i11 & 113) << 1);
                int i13 = i12 % 128;
                cursor = i13;
                if (i12 % 2 != 0) {
                    String str2 = strArr[i5];
                    throw null;
                }
                String str3 = strArr[i5];
                if (!z) {
                    int i14 = (i13 ^ 13) + ((i13 & 13) << 1);
                    seed = i14 % 128;
                    if (i14 % 2 == 0) {
                        str.equalsIgnoreCase(str3);
                        throw null;
                    }
                    z = str.equalsIgnoreCase(str3);
                }
                // These steps compute i5 - 47 and then add 48, so the net step is i5 + 1 and the
                // loop visits indices 0 and 1.
                int i15 = ((i5 ^ (-47)) | (i5 & (-47))) << 1;
                int i16 = -(((~i5) & (-47)) | (i5 & 46));
                int i17 = (i15 ^ i16) + ((i16 & i15) << 1);
                int i18 = i17 & 48;
                int i19 = ((i17 ^ 48) | i18) << 1;
                int i20 = -((~i18) & (i17 | 48));
                i5 = ((i19 & i20) << 1) + (i19 ^ i20);
                int i21 = seed;
                int i22 = ((i21 ^ 88) + ((i21 & 88) << 1)) - 1;
                cursor = i22 % 128;
                int i23 = i22 % 2;
            }
            int i24 = cursor;
            int i25 = i24 & 1;
            int i26 = ((i24 ^ 1) | i25) << 1;
            int i27 = -((i24 | 1) & (~i25));
            int i28 = (i26 ^ i27) + ((i27 & i26) << 1);
            seed = i28 % 128;
            int i29 = i28 % 2;
            return z;
        }
        int i30 = cursor;
        int i31 = ((i30 & 44) + (i30 | 44)) - 1;
        seed = i31 % 128;
        if (i31 % 2 == 0) {
            int i32 = 95 / 0;
        }
        return false;
    }

    /**
     * Accepts '#' followed by exactly six or exactly three hex digits in either case: "#1a2B3c"
     * and "#fff" match, while "#ffff" and "fff" do not. The pattern is compiled again on every
     * call.
     */
    public static boolean isHexColor(String str) {
        int i = cursor;
        int i2 = i & 69;
        int i3 = -(-((i ^ 69) | i2));
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        seed = i4 % 128;
        if (i4 % 2 == 0) {
            Pattern.compile("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$").matcher(str).matches();
            throw null;
        }
        return Pattern.compile("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$").matcher(str).matches();
    }

    /**
     * Returns true only for a non-empty string whose length equals i. ("abcd", 4) gives true, but
     * ("", 0) gives false because the empty string is rejected before the length is compared.
     */
    public static boolean lengthCheck(String str, int i) {
        int i2 = seed + 99;
        cursor = i2 % 128;
        boolean zEmpty = str.equals("");
        if (i2 % 2 != 0) {
            int i3 = 5 / 0;
        }
        if (!zEmpty) {
            int i4 = cursor + 69;
            seed = i4 % 128;
            int i5 = i4 % 2;
            int iLength = str.length();
            if (i5 == 0) {
                int i6 = 11 / 0;
            }
            if (iLength == i) {
                int i7 = seed + 93;
                cursor = i7 % 128;
                if (i7 % 2 != 0) {
                    throw null;
                }
                return true;
            }
        }
        int i8 = seed;
        int i9 = ((-1) << 1) - ((-1) ^ ((i8 & 126) + (i8 | 126)));
        cursor = i9 % 128;
        int i10 = i9 % 2;
        return false;
    }

    /**
     * Decodes str as Base64 and reports whether the UTF-8 text contains a tag-like run; the input
     * itself is never searched, only its decoded form.
     */
    public static boolean containsHtmlTag(String str) {
        int i = seed;
        int i2 = (((i ^ 29) | (i & 29)) << 1) - (((~i) & 29) | (i & (-30)));
        cursor = i2 % 128;
        int i3 = i2 % 2;
        // Flag 8 is Base64.URL_SAFE, so '-' and '_' stand in for '+' and '/'. Malformed input
        // makes decode throw IllegalArgumentException.
        byte[] bytesDecode = Base64.decode(str, 8);
        String strDecoded;
        decode:
        {
            if (bytesDecode == null) {
                int i4 = cursor;
                int i5 = i4 & 35;
                int i6 = (((i4 | 35) & (~i5)) - (~(i5 << 1))) - 1;
                seed = i6 % 128;
                int i7 = i6 % 2;
                if (bytesDecode.length == 0) {
                    strDecoded = null;
                    break decode;
                }
            }
            strDecoded = new String(bytesDecode, StandardCharsets.UTF_8);
            int i8 = ((-1) << 1) - (~(cursor + 20));
            seed = i8 % 128;
            int i9 = i8 % 2;
        }
        // Needs '<' followed by a lowercase letter or '/', then anything up to a later '>'. The
        // character class also spans line breaks, and find() searches anywhere, so "hi <b>"
        // matches while "<B>" and "a < b > c" do not.
        boolean zFind = Pattern.compile("<[a-z/][\\s\\S]*>").matcher(strDecoded).find();
        int i10 = seed;
        int i11 = i10 & 107;
        int i12 = (((i10 ^ 107) | i11) << 1) - ((i10 | 107) & (~i11));
        cursor = i12 % 128;
        int i13 = i12 % 2;
        return zFind;
    }

    /**
     * The empty string returns true. A non-empty string longer than i * 1.2 returns false. Within
     * the limit the result is z, which is set to true only when i5, derived from cursor, is odd.
     */
    public static boolean isEmptyOrShortEnough(String str, int i) {
        int i2 = seed;
        int i3 = ((i2 ^ 57) - (~((i2 & 57) << 1))) - 1;
        cursor = i3 % 128;
        if (i3 % 2 != 0) {
            str.equals("");
            throw null;
        }
        if (!str.equals("")) {
            double dLength = str.length();
            // The limit is a double, so with i = 7 it is 8.4: 8 characters stay within it and 9 do
            // not.
            double dLimit = i * 1.2;
            boolean z = false;
            if (dLength <= dLimit) {
                int i4 = cursor;
                int i5 = ((i4 ^ 56) + ((i4 & 56) << 1)) - 1;
                seed = i5 % 128;
                if (i5 % 2 != 0) {
                    z = true;
                }
                int i6 = (((i4 ^ 81) | (i4 & 81)) << 1) - (((~i4) & 81) | (i4 & (-82)));
                seed = i6 % 128;
                if (i6 % 2 == 0) {
                    throw null;
                }
                return z;
            }
            int i7 = cursor;
            int i8 = i7 & 21;
            int i9 = (((i7 | 21) & (~i8)) - (~(i8 << 1))) - 1;
            seed = i9 % 128;
            if (i9 % 2 == 0) {
                throw null;
            }
            return false;
        }
        int i10 = cursor;
        int i11 = (i10 ^ 93) + ((i10 & 93) << 1);
        seed = i11 % 128;
        int i12 = i11 % 2;
        return true;
    }

    /**
     * Returns true for any non-empty string and false for ""; a null str throws
     * NullPointerException at equals.
     */
    public static boolean isNotEmpty(String str) {
        int i = seed;
        int i2 = i & 39;
        int i3 = ((i ^ 39) | i2) << 1;
        int i4 = -((i | 39) & (~i2));
        int i5 = (i3 & i4) + (i4 | i3);
        cursor = i5 % 128;
        boolean zEmpty = str.equals("");
        if (i5 % 2 != 0) {
            int i6 = 38 / 0;
        }
        if (zEmpty) {
            int i7 = cursor + 101;
            int i8 = i7 % 128;
            seed = i8;
            int i9 = i7 % 2;
            int i10 = ((i8 ^ 58) + ((i8 & 58) << 1)) - 1;
            cursor = i10 % 128;
            if (i10 % 2 != 0) {
                throw null;
            }
            return false;
        }
        if (!str.equals("")) {
            int i11 = cursor;
            int i12 = i11 + 27;
            seed = i12 % 128;
            int i13 = i12 % 2;
            int i14 = ((i11 & 26) + (i11 | 26)) - 1;
            seed = i14 % 128;
            int i15 = i14 % 2;
            return true;
        }
        int i16 = seed;
        int i17 = i16 & 15;
        int i18 = -(-((i16 ^ 15) | i17));
        int i19 = (i17 ^ i18) + ((i18 & i17) << 1);
        cursor = i19 % 128;
        int i20 = i19 % 2;
        return false;
    }

    /**
     * The empty string passes whatever i is, and any other string must have length exactly i: ("",
     * 5) and ("abcde", 5) give true, while ("abc", 5) gives false.
     */
    public static boolean isEmptyOrExactLength(String str, int i) {
        int i2 = seed;
        int i3 = ((i2 ^ 65) | (i2 & 65)) << 1;
        int i4 = -(((~i2) & 65) | (i2 & (-66)));
        int i5 = (i3 & i4) + (i4 | i3);
        cursor = i5 % 128;
        int i6 = i5 % 2;
        if (!str.equals("")) {
            int i7 = seed;
            int i8 = i7 & 59;
            int i9 = -(-((i7 ^ 59) | i8));
            int i10 = ((i8 | i9) << 1) - (i9 ^ i8);
            cursor = i10 % 128;
            int iLength = str.length();
            if (i10 % 2 != 0) {
                int i11 = 57 / 0;
            }
            if (iLength == i) {
                int i12 = seed;
                int i13 = i12 & 51;
                int i14 = -(-(i12 | 51));
                int i15 = (i13 ^ i14) + ((i14 & i13) << 1);
                cursor = i15 % 128;
                if (i15 % 2 != 0) {
                    throw null;
                }
                return true;
            }
            int i16 = seed + 108;
            int i17 = (~i16) + (i16 << 1);
            cursor = i17 % 128;
            if (i17 % 2 != 0) {
                throw null;
            }
            return false;
        }
        int i18 = cursor;
        int i19 = (i18 & (-100)) | ((~i18) & 99);
        int i20 = (i18 & 99) << 1;
        int i21 = ((i19 | i20) << 1) - (i20 ^ i19);
        seed = i21 % 128;
        int i22 = i21 % 2;
        return true;
    }

    /**
     * Gives the same answer as isNotEmpty, false for "" and true otherwise, but it reads cursor
     * and writes seed where isNotEmpty does the reverse.
     */
    public static boolean hasContent(String str) {
        int i = cursor;
        int i2 = i ^ 83;
        int i3 = ((i & 83) | i2) << 1;
        int i4 = -i2;
        int i5 = (i3 & i4) + (i3 | i4);
        seed = i5 % 128;
        int i6 = i5 % 2;
        if (str.equals("")) {
            int i7 = cursor + 61;
            seed = i7 % 128;
            if (i7 % 2 == 0) {
                int i8 = 67 / 0;
            }
            return false;
        }
        int i9 = cursor;
        int i10 = i9 & 119;
        int i11 = (((i9 | 119) & (~i10)) - (~(i10 << 1))) - 1;
        seed = i11 % 128;
        int i12 = i11 % 2;
        return true;
    }

    /**
     * Empty input returns true. For other input the bound depends on the parity of i13, computed
     * from cursor: when it is even, the length must not exceed i / 1.2, and when it is odd, the
     * length may reach i * 1.2. With i = 12 those bounds are 10.0 and 14.4, so a 12-character
     * string passes only on the odd path.
     */
    public static boolean isEmptyOrWithinLimit(String str, int i) {
        int i2 = seed;
        int i3 = i2 & 11;
        int i4 = ((((i2 ^ 11) | i3) << 1) - (~(-((i2 | 11) & (~i3))))) - 1;
        cursor = i4 % 128;
        if (i4 % 2 != 0) {
            str.equals("");
            throw null;
        }
        if (str.equals("")) {
            int i5 = seed;
            int i6 = i5 + 3;
            cursor = i6 % 128;
            int i7 = i6 % 2;
            int i8 = i5 + 93;
            cursor = i8 % 128;
            int i9 = i8 % 2;
            return true;
        }
        if (!str.equals("")) {
            int i10 = cursor;
            int i11 = i10 & 117;
            int i12 = (i10 ^ 117) | i11;
            int i13 = ((i11 | i12) << 1) - (i12 ^ i11);
            seed = i13 % 128;
            if (i13 % 2 == 0 ? str.length() <= i / 1.2 : str.length() <= i * 1.2) {
                int i14 = cursor;
                int i15 = (i14 | 51) << 1;
                int i16 = -(i14 ^ 51);
                int i17 = (i15 & i16) + (i16 | i15);
                int i18 = i17 % 128;
                seed = i18;
                int i19 = i17 % 2;
                int i20 = ((i18 & 37) - (~(i18 | 37))) - 1;
                cursor = i20 % 128;
                if (i20 % 2 != 0) {
                    throw null;
                }
                return true;
            }
            int i21 = cursor;
            int i22 = i21 & 55;
            int i23 = ((i21 ^ 55) | i22) << 1;
            int i24 = -((i21 | 55) & (~i22));
            int i25 = (i23 & i24) + (i24 | i23);
            seed = i25 % 128;
            int i26 = i25 % 2;
            return false;
        }
        int i27 = seed;
        int i28 = i27 ^ 77;
        int i29 = ((i27 & 77) | i28) << 1;
        int i30 = -i28;
        int i31 = ((i29 | i30) << 1) - (i29 ^ i30);
        cursor = i31 % 128;
        int i32 = i31 % 2;
        return false;
    }
}
