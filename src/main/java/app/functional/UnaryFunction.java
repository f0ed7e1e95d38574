/*
 * Marker interface extending Kotlin's Function, with no invoke method of its own.
 */
package app.functional;

import kotlin.Function;

public interface UnaryFunction extends Function {
}
