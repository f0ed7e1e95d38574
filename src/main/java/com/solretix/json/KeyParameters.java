/*
 * Keeps a payload reference, a key and a nonce. keySize is fixed at 128 whatever the key length.
 * The byte arrays pass through ByteArrays.copy when stored and again in getKey and getNonce.
 * spread is a standalone static bit routine that writes two longs into an array the caller
 * supplies.
 */
package com.solretix.json;

public final class KeyParameters implements PriceAlertSuccessEvent {
    public int keySize;
    public AchDepositListPayload payload;
    private byte[] iv;
    private byte[] key;

    public KeyParameters(AchDepositListPayload astcSignature, byte[] bArr, byte[] bArr2) {
        this.payload = astcSignature;
        this.key = ByteArrays.copy(bArr);
        this.keySize = 128;
        this.iv = ByteArrays.copy(bArr2);
    }

    public final byte[] getKey() {
        return ByteArrays.copy(this.key);
    }

    // Rearranges the bits of j with masked swaps and stores two masked words at jArr[i] and jArr[i + 1].
    public static void spread(long j, long[] jArr, int i) {
        // For j = 1, every masked step yields zero, so j11 stays 1. The method then stores 0 at
        // jArr[i] and 2 at jArr[i + 1]. jArr needs at least i + 2 slots, or
        // ArrayIndexOutOfBoundsException is thrown.
        long j2 = (j ^ (j >>> 16)) & 0xffff0000L;
        long j3 = j ^ (j2 ^ (j2 << 16));
        long j4 = (j3 ^ (j3 >>> 8)) & 0xff000000ff00L;
        long j5 = j3 ^ (j4 ^ (j4 << 8));
        long j6 = (j5 ^ (j5 >>> 4)) & 0xf000f000f000f0L;
        long j7 = j5 ^ (j6 ^ (j6 << 4));
        long j8 = (j7 ^ (j7 >>> 2)) & 0xc0c0c0c0c0c0c0cL;
        long j9 = j7 ^ (j8 ^ (j8 << 2));
        long j10 = (j9 ^ (j9 >>> 1)) & 0x2222222222222222L;
        long j11 = j9 ^ (j10 ^ (j10 << 1));
        jArr[i] = j11 & 0xaaaaaaaaaaaaaaaaL;
        jArr[i + 1] = (j11 << 1) & 0xaaaaaaaaaaaaaaaaL;
    }

    public final byte[] getNonce() {
        return ByteArrays.copy(this.iv);
    }
}
