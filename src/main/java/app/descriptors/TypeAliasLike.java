package app.descriptors;

public interface TypeAliasLike extends DeclarationOwner {
    /**
     * The class id is a b_2, matching ClassDescriptorLike and not ClassDeclaration.
     */
    kotlin.reflect.jvm.internal.impl.name.b_2 getClassId();

    kotlin.reflect.jvm.internal.impl.name.f_2 getName();
}
