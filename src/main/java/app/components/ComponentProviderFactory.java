package app.components;

import app.components.model.ComponentSet;
import app.components.model.ModelBase;
import app.components.wrapper.ModelWrapper;
import com.google.firebase.components.d_2;
import com.google.firebase.components.g_2;

public final class ComponentProviderFactory implements g_2 {
    public static final ComponentProviderFactory INSTANCE = new ComponentProviderFactory();

    private ComponentProviderFactory() {
    }

    @Override // com.google.firebase.components.g_2
    public final Object a(d_2 container) {
        // Registers ModelWrapper under the ModelBase key; ComponentSetFactory requests this
        // ComponentType class.
        return new ComponentSet.ComponentType(ModelBase.class, container.g(ModelWrapper.class));
    }
}
