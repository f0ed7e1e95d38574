package app.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.common.sdkinternal.model.ModelFileHelper;

/**
 * Stateless singleton; each call builds a new ModelFileHelper from the container's MlKitContext instance.
 */
public final class ModelComponentFactory implements ComponentFactory {
    public static final ModelComponentFactory INSTANCE = new ModelComponentFactory();

    private ModelComponentFactory() {
    }

    @Override // ComponentFactory
    public final Object create(ComponentContainer container) {
        return new ModelFileHelper(container.get(MlKitContext.class));
    }
}
