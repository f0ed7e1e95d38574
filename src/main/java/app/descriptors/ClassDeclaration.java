/*
 * Describes a class declaration with its companion, source kind, nested, inner and sealed classes,
 * members, context receivers and qualified id, plus flags such as data, value, inline, expect and
 * actual.
 */
package app.descriptors;

import java.util.Collection;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public interface ClassDeclaration extends DeclarationLike, DeclarationVisibility, TypeParameterOwner {
    ClassDeclaration getCompanion();

    ClassSource getKind();

    Collection getInnerClasses();

    Collection getNestedClasses();

    Collection getSealedSubclasses();

    Collection getFunctions();

    Collection getProperties();

    Collection getFields();

    FqName getClassId();

    boolean isFun();

    Collection getContextReceivers();

    boolean isActual();

    boolean isData();

    boolean isExpect();

    boolean isValue();

    boolean isInlineClass();
}
