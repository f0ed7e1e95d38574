package app.descriptors;

public abstract class TypeChecks {

    // True for a wrapped type that has a delegate and is not marked nullable.
    public static final boolean isFlexibleType(TypeLike type) {
        WrappedType it;
        if (type instanceof WrappedType) {
            it = (WrappedType) type;
        } else {
            it = null;
        }

        // Any type that is not a WrappedType, or that has no delegate, gives false.
        return it != null && it.getDelegate() != null && !it.isMarkedNullable();
    }
}
