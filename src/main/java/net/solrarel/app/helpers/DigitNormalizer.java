/*
 * Stateless singleton that rewrites non-ASCII Unicode digits in a string as ASCII digits and
 * leaves every other character untouched.
 */
package net.solrarel.app.helpers;

public final class DigitNormalizer {

  public static final int $stable = 0;

  public static final DigitNormalizer INSTANCE = new DigitNormalizer();

  private DigitNormalizer() {
  }

  private final boolean isNonAsciiDigit(char char_) {
    // ':' is the character right after '9', so this test excludes exactly '0' through '9'.
    return Character.isDigit(char_) && (('0' > char_) || (char_ >= ':'));
  }

  /**
   * Replaces digits outside the ASCII range with their ASCII numeric values.
   */
  public final String normalizeDigits(String input) {
    if ((input == null) || (input.length() == 0)) {
      return input;
    }
    StringBuilder builder = new StringBuilder();
    for (int index = 0; index < input.length(); index++) {
      char char_ = input.charAt(index);
      if (isNonAsciiDigit(char_)) {
        // For example, Arabic-Indic digit three gives 3, so that digit followed by "4" becomes
        // "34".
        int numeric = Character.getNumericValue(char_);
        // A negative value means no usable numeric value, and the character is dropped from the
        // output.
        if (numeric >= 0) {
          builder.append(numeric);
        }
      } else {
        builder.append(char_);
      }
    }
    return builder.toString();
  }
}
