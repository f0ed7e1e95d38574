/*
 * Reads the default locale's decimal separator, either as a one-character string or as a char.
 * Both methods read the locale on each call, so a locale change is picked up.
 */
package app.util;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class LocaleDecimalSeparator {
    public static final LocaleDecimalSeparator INSTANCE = new LocaleDecimalSeparator();

    private LocaleDecimalSeparator() {
    }

    public final String getDecimalSeparator2() {
        return String.valueOf(new DecimalFormatSymbols(Locale.getDefault()).getDecimalSeparator());
    }

    public final char getDecimalSeparatorChar() {
        Character separator = kotlin.text.StringsKt.firstOrNull(getDecimalSeparator2());
        // firstOrNull returns null only for an empty string, and then '.' is returned. Otherwise
        // the first character comes back, such as ',' in a locale that writes 1,5.
        return separator != null ? separator.charValue() : '.';
    }
}
