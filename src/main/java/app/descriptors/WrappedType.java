/*
 * Type that may wrap a delegate type and carry a nullable mark.
 */
package app.descriptors;

public interface WrappedType extends TypeLike {
    TypeLike getDelegate();

    boolean isMarkedNullable();
}
