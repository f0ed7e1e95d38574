/*
 * Holds one text value, with get, set and clear operations.
 */
package app.contracts;

public interface TextStore {
    void clearText();

    String getTextValue();

    void setTextValue(String value);
}
