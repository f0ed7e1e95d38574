package app.descriptors;

import java.util.Collection;

public interface ClassContainer extends JavaElement {
    Collection getAnnotations();

    /**
     * Takes a c_2 name and returns a ClassDescriptorLike, not a ClassDeclaration.
     */
    ClassDescriptorLike findNestedClass(kotlin.reflect.jvm.internal.impl.name.c_2 name);

    boolean isSealed();
}
