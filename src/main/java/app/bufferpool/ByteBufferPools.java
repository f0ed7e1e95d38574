/*
 * Holds one shared direct byte buffer pool, created at class load and handed out by
 * getDefaultPool.
 */
package app.bufferpool;

import io.ktor.utils.io.pool.DirectByteBufferPool;
import io.ktor.utils.io.pool.ObjectPool;

public abstract class ByteBufferPools {
    /**
     * The constants below can be used before their declarations because they are compile-time
     * constants, inlined here.
     */
    private static final ObjectPool KtorDefaultPool
        = new DirectByteBufferPool(ByteBufferPools.DEFAULT_KTOR_POOL_SIZE, ByteBufferPools.DEFAULT_BUFFER_SIZE);

    public static final ObjectPool getDefaultPool() {
        return KtorDefaultPool;
    }

    public static final int DEFAULT_KTOR_POOL_SIZE = 2048;
    public static final int DEFAULT_BUFFER_SIZE = 4098;

}
