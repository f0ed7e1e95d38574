/*
 * Declaration owner identified by a class id and a simple name.
 */
package app.descriptors;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface TypeAliasLike extends DeclarationOwner {
    ClassId getClassId();

    Name getName();
}
