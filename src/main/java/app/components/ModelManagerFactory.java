package app.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.MlKitThreadPool;

public final class ModelManagerFactory implements ComponentFactory {
    public static final ModelManagerFactory INSTANCE = new ModelManagerFactory();

    private ModelManagerFactory() {
    }

    @Override // ComponentFactory
    public final Object create(ComponentContainer container) {
        // The container is ignored, so every call returns a fresh MlKitThreadPool with no dependencies.
        return new MlKitThreadPool();
    }
}
