package app.descriptors;

import java.util.Collection;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public interface ScopeContainer extends ClassContainer, JavaElement {
    Collection findCallables(Function1 predicate);

    Collection getConstructors();

    /**
     * The class id is a FqName, the same type ClassDeclaration returns.
     */
    FqName getClassId();
}
