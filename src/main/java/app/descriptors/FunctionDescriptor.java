/*
 * Callable with type parameters, a suspend flag, value parameters, a return type and a dispatch
 * owner.
 */
package app.descriptors;

import java.util.List;

public interface FunctionDescriptor extends CallableLike, TypeParameterOwner {
    boolean isSuspend();

    List getValueParameters();

    TypeLike getReturnType();

    DeclarationOwner getDispatchType();
}
