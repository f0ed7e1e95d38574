// Stand-in for CompressionAlgorithm as shaded inside the 3-D Secure SDK (vendor SDK under
// com.solretix): the JWE "zip" value; DEF is raw DEFLATE.
package com.solretix.dependencies.internal.nimbusds.jose;

public final class CompressionAlgorithm {
    public static final CompressionAlgorithm DEF = new CompressionAlgorithm("DEF");

    private final String name;

    public CompressionAlgorithm(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompressionAlgorithm && name.equals(((CompressionAlgorithm) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
