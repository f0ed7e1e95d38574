package app.descriptors;

import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility;

public interface DeclarationVisibility extends JavaElement {
    /**
     * The visibility is the DescriptorVisibility type from the kotlin.reflect descriptors package.
     */
    DescriptorVisibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isHidden();
}
