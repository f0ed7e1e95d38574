package app.components;

import app.components.model.ComponentSet;
import com.google.firebase.components.d_2;
import com.google.firebase.components.g_2;
import java.util.Set;

/**
 * Stateless singleton that builds a new ComponentSet on every call.
 */
public final class ComponentSetFactory implements g_2 {
    public static final ComponentSetFactory INSTANCE = new ComponentSetFactory();

    private ComponentSetFactory() {
    }

    @Override // com.google.firebase.components.g_2
    public final Object a(d_2 container) {
        // Asks for ComponentType.class, the type ComponentProviderFactory builds, and wraps the
        // result.
        Set componentTypes = container.f(ComponentSet.ComponentType.class);
        return new ComponentSet(componentTypes);
    }
}
