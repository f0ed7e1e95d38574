/*
 * Firebase component factory that builds a RemoteModelManager from all
 * RemoteModelManagerRegistration components in the container, which is the type
 * ComponentProviderFactory produces. The INSTANCE singleton holds no state, so each call returns a
 * new manager.
 */
package app.components;

import com.google.mlkit.common.model.RemoteModelManager;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import java.util.Set;

public final class ComponentSetFactory implements ComponentFactory {
    public static final ComponentSetFactory INSTANCE = new ComponentSetFactory();

    private ComponentSetFactory() {
    }

    @Override // ComponentFactory
    public final Object create(ComponentContainer container) {
        Set componentTypes = container.setOf(RemoteModelManager.RemoteModelManagerRegistration.class);
        return new RemoteModelManager(componentTypes);
    }
}
