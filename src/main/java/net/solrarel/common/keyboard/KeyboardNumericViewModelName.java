/*
 * Returns the fixed, fully qualified view model class name that KeyboardNumericViewModelBinding
 * checks for null and hands out as a key.
 */
package net.solrarel.common.keyboard;

public abstract class KeyboardNumericViewModelName {
    public static String getClassName() {
        return "net.solrarel.common.keyboard.KeyboardNumericViewModel";
    }
}
