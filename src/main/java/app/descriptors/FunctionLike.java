/*
 * Callable with type parameters and an ordered list of value parameters.
 */
package app.descriptors;

import java.util.List;

public interface FunctionLike extends CallableLike, TypeParameterOwner {
    List getValueParameters();
}
