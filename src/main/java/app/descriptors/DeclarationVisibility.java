package app.descriptors;

import kotlin.reflect.jvm.internal.impl.descriptors.m1_2;

public interface DeclarationVisibility extends JavaElement {
    /**
     * The visibility is the m1_2 type from the kotlin.reflect descriptors package.
     */
    m1_2 getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isHidden();
}
