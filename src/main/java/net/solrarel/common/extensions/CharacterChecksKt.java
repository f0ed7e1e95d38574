/*
 * Character tests in which only the plain space ' ' counts as a space, so tabs and newlines fail
 * both checks.
 */
package net.solrarel.common.extensions;

public abstract class CharacterChecksKt {
    public static final boolean isLetterOrSpace(char c) {
        return Character.isLetter(c) || isSpace(c);
    }

    public static final boolean isSpace(char c) {
        return c == ' ';
    }
}
