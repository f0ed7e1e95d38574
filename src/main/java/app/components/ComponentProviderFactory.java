package app.components;

import app.components.model.ComponentSet;
import app.components.model.ModelBase;
import app.components.wrapper.ModelWrapper;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ComponentProviderFactory implements ComponentFactory {
    public static final ComponentProviderFactory INSTANCE = new ComponentProviderFactory();

    private ComponentProviderFactory() {
    }

    @Override // ComponentFactory
    public final Object create(ComponentContainer container) {
        // Registers ModelWrapper under the ModelBase key; ComponentSetFactory requests this
        // ComponentType class.
        return new ComponentSet.ComponentType(ModelBase.class, container.getProvider(ModelWrapper.class));
    }
}
