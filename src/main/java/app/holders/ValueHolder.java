/*
 * Contract for holding one object that can be replaced, cleared or checked.
 */
package app.holders;

public interface ValueHolder {
    Object get();

    void setValue(Object value);

    void clear();

    boolean isValid();
}
