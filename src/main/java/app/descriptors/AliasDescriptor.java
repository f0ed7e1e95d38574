/*
 * Type-like alias that expands to a declaration, with parameters, display and link names, and an
 * expect flag.
 */
package app.descriptors;

import java.util.List;

public interface AliasDescriptor extends TypeLike {
    DeclarationLike getExpandedType();

    boolean isExpectAlias();

    List getParameters();

    String getDisplayName();

    String getLinkName();
}
