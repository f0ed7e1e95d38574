/*
 * Element that carries annotations, can look up a nested class by qualified name, and reports
 * whether it is sealed.
 */
package app.descriptors;

import java.util.Collection;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public interface ClassContainer extends JavaElement {
    Collection getAnnotations();

    ClassDescriptorLike findNestedClass(FqName name);

    boolean isSealed();
}
