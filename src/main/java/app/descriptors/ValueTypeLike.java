/*
 * Type-like element exposing an underlying g_2 type from the builtins package.
 */
package app.descriptors;

public interface ValueTypeLike extends TypeLike {
    kotlin.reflect.jvm.internal.impl.builtins.g_2 getType();
}
