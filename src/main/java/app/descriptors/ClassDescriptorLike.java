/*
 * Class element exposing its companion declaration, constructors, class id, and inline and inner
 * flags.
 */
package app.descriptors;

import java.util.Collection;
import kotlin.reflect.jvm.internal.impl.name.ClassId;

public interface ClassDescriptorLike extends JavaElement {

    ClassDeclaration getCompanionDescriptor();

    Collection getConstructors();

    ClassId getClassId();

    boolean isInline();

    boolean isInner();
}
