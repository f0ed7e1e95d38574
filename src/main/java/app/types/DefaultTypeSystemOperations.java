/*
 * Adds nothing to TypeSystemOperations; it only gives that contract another name.
 */
package app.types;

public interface DefaultTypeSystemOperations extends TypeSystemOperations {
}
