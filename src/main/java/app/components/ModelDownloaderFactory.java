/*
 * Firebase component factory that builds an ExecutorSelector over a provider of MlKitThreadPool
 * rather than the pool itself, so the pool is resolved when the selector reads the provider. Each
 * call returns a new selector.
 */
package app.components;

import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.ExecutorSelector;
import com.google.mlkit.common.sdkinternal.MlKitThreadPool;
import com.google.firebase.components.ComponentContainer;

public final class ModelDownloaderFactory implements ComponentFactory {
    public static final ModelDownloaderFactory INSTANCE = new ModelDownloaderFactory();

    private ModelDownloaderFactory() {
    }

    @Override // ComponentFactory
    public final Object create(ComponentContainer container) {
        return new ExecutorSelector(container.getProvider(MlKitThreadPool.class));
    }
}
