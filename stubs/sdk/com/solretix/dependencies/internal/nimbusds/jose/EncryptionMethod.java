// Stand-in for EncryptionMethod as shaded inside the 3-D Secure SDK (vendor SDK under
// com.solretix): a JWE content-encryption algorithm and its key length in bits.
package com.solretix.dependencies.internal.nimbusds.jose;

public final class EncryptionMethod {
    public static final EncryptionMethod A128CBC_HS256 = new EncryptionMethod("A128CBC-HS256", 256);
    public static final EncryptionMethod A192CBC_HS384 = new EncryptionMethod("A192CBC-HS384", 384);
    public static final EncryptionMethod A256CBC_HS512 = new EncryptionMethod("A256CBC-HS512", 512);
    public static final EncryptionMethod A128GCM = new EncryptionMethod("A128GCM", 128);
    public static final EncryptionMethod A192GCM = new EncryptionMethod("A192GCM", 192);
    public static final EncryptionMethod A256GCM = new EncryptionMethod("A256GCM", 256);

    private final String name;
    private final int cekBitLength;

    public EncryptionMethod(String name, int cekBitLength) {
        this.name = name;
        this.cekBitLength = cekBitLength;
    }

    public String getName() {
        return name;
    }

    public int cekBitLength() {
        return cekBitLength;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EncryptionMethod && name.equals(((EncryptionMethod) o).name);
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
