package app.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.Cleaner;

public final class SdkVersionFactory implements ComponentFactory {
    public static final SdkVersionFactory INSTANCE = new SdkVersionFactory();

    private SdkVersionFactory() {
    }

    @Override // ComponentFactory
    public final Object create(ComponentContainer container) {
        // The container is not consulted; the result is whatever Cleaner.create() returns.
        return Cleaner.create();
    }
}
