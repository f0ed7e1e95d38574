/*
 * Kotlin function type taking five Object arguments, returning an Object.
 */
package app.functional;

import kotlin.Function;

public interface QuinaryFunction extends Function {
    Object invoke(Object first, Object second, Object third, Object fourth, Object fifth);
}
