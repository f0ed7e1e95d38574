package app.descriptors;

import java.util.Collection;

public interface ClassDescriptorLike extends JavaElement {

    ClassDeclaration getCompanionDescriptor();

    Collection getConstructors();

    /**
     * The class id here is a b_2, while ClassDeclaration returns a c_2.
     */
    kotlin.reflect.jvm.internal.impl.name.b_2 getClassId();

    boolean isInline();

    boolean isInner();
}
