/*
 * Holds JSON formatting choices decoded from an int bit mask. Each style picks the quote filters
 * for keys and values and the escaper used when a string is quoted. The static helpers only append
 * fixed punctuation characters. writeString decides quoting through the key filter, then either
 * appends the text raw or wraps it in double quotes with JsonValueWriter.escape given this style.
 */
package com.solretix.json;

import java.io.IOException;

public final class JsonStyle {
    public static final JsonStyle defaultStyle;
    private boolean flag1;
    private boolean flag16;
    private boolean flag2;
    private boolean flag4;
    private JsonRules.QuoteFilter keyFilter;
    private JsonRules.QuoteFilter valueFilter;
    JsonRules.StringEscaper escaper;

    static {
        // Mode 0 clears every bit, so keys and values use defaultFilter, the escaper is
        // defaultEscaper and isFlag16 returns false.
        defaultStyle = new JsonStyle(0);
        new JsonStyle(-1);
        new JsonStyle(2);
    }

    // A cleared bit 1, 2 or 4 keeps the default filter or escaper; bit 8 picks the alternate filter.
    private JsonStyle(int i) {
        boolean z;
        boolean z2;
        boolean z3;
        if ((i & 1) == 0) {
            z = true;
        } else {
            z = false;
        }
        this.flag1 = z;
        if ((i & 4) == 0) {
            z2 = true;
        } else {
            z2 = false;
        }
        this.flag4 = z2;
        if ((i & 2) == 0) {
            z3 = true;
        } else {
            z3 = false;
        }
        this.flag2 = z3;
        this.flag16 = (i & 16) > 0;
        // For example, i = 5 clears bit 8, so filter is primaryFilter, and sets bits 1 and 4, so
        // keys and values both use it while bit 2 stays clear and keeps defaultEscaper. With i =
        // -1 every bit is set: both filters become alternateFilter, the escaper is
        // alternateEscaper and flag16 is true.
        JsonRules.QuoteFilter filter = (i & 8) > 0 ? JsonRules.alternateFilter : JsonRules.primaryFilter;
        this.keyFilter = this.flag4 ? JsonRules.defaultFilter : filter;
        this.valueFilter = this.flag1 ? JsonRules.defaultFilter : filter;
        if (this.flag2) {
            this.escaper = JsonRules.defaultEscaper;
        } else {
            this.escaper = JsonRules.alternateEscaper;
        }
    }

    public static void writeComma(Appendable appendable) throws IOException {
        appendable.append(',');
    }

    public static void writeArrayEnd(Appendable appendable) throws IOException {
        appendable.append(']');
    }

    public static void writeObjectEnd(Appendable appendable) throws IOException {
        appendable.append('}');
    }

    public static void writeColon(Appendable appendable) throws IOException {
        appendable.append(':');
    }

    public static void writeObjectStart(Appendable appendable) throws IOException {
        appendable.append('{');
    }

    public static void writeArrayStart(Appendable appendable) throws IOException {
        appendable.append('[');
    }

    public static void writeDelimiter(Appendable appendable) throws IOException {
        appendable.append(',');
    }

    public final boolean isFlag16() {
        return this.flag16;
    }

    public final boolean needsQuoteValue(String str) {
        return this.valueFilter.needsQuote(str);
    }

    public final void writeString(Appendable appendable, String str) throws IOException {
        // Strings the key filter accepts unquoted are appended without escaping, so no escaping
        // applies to them.
        if (!keyNeedsQuote(str)) {
            appendable.append(str);
            return;
        }
        appendable.append('\"');
        JsonValueWriter.escape(str, appendable, this);
        appendable.append('\"');
    }

    private boolean keyNeedsQuote(String str) {
        return this.keyFilter.needsQuote(str);
    }
}
