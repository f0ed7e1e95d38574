/*
 * Gets and sets one text value through a plain getter and setter.
 */
package app.contracts;

public interface StringPreferenceStore {
    String getText();

    void setText(String text);
}
