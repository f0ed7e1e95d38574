/*
 * Stores one name string, with get, set and clear operations.
 */
package app.contracts;

public interface NameStore {
    void clearName();

    String getName();

    void setName(String name);
}
