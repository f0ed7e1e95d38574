/*
 * Firebase component factory that registers CustomRemoteModel with RemoteModelManager. The
 * registration receives a provider of zzg rather than a zzg, so that value is resolved only when
 * the provider is read. Each call builds a new registration.
 */
package app.components;

import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.common.model.CustomRemoteModel;
import com.google.mlkit.common.internal.model.zzg;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ComponentProviderFactory implements ComponentFactory {
    public static final ComponentProviderFactory INSTANCE = new ComponentProviderFactory();

    private ComponentProviderFactory() {
    }

    @Override // ComponentFactory
    public final Object create(ComponentContainer container) {
        return new RemoteModelManager.RemoteModelManagerRegistration(CustomRemoteModel.class, (com.google.firebase.inject.Provider) container.getProvider(zzg.class));
    }
}
