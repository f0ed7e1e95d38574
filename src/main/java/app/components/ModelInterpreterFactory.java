/*
 * Firebase component factory that builds zzg from the container's MlKitContext.
 * ComponentProviderFactory asks the container for a provider of this same zzg type.
 */
package app.components;

import com.google.mlkit.common.internal.model.zzg;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.MlKitContext;

public final class ModelInterpreterFactory implements ComponentFactory {
    public static final ModelInterpreterFactory INSTANCE = new ModelInterpreterFactory();

    private ModelInterpreterFactory() {
    }

    @Override // ComponentFactory
    public final Object create(ComponentContainer container) {
        // Each call wraps the container's MlKitContext instance in a new ModelWrapper.
        return new zzg(container.get(MlKitContext.class));
    }
}
