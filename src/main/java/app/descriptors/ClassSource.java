package app.descriptors;

public enum ClassSource {
    SOURCE,
    BINARY;

    private static final la.a_2 entries;

    static {
        // The entries are built from values() once, when the enum class initializes.
        ClassSource[] constants = values();
        entries = la.b_2.a(constants);
    }
}
