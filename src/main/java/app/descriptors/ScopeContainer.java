package app.descriptors;

import java.util.Collection;

import kotlin.jvm.functions.Function1;

public interface ScopeContainer extends ClassContainer, JavaElement {
    Collection findCallables(Function1 predicate);

    Collection getConstructors();

    /**
     * The class id is a c_2, the same type ClassDeclaration returns.
     */
    kotlin.reflect.jvm.internal.impl.name.c_2 getClassId();
}
