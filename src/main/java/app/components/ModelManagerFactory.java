package app.components;

import com.google.firebase.components.d_2;
import com.google.firebase.components.g_2;
import com.google.mlkit.common.sdkinternal.j_2;

public final class ModelManagerFactory implements g_2 {
    public static final ModelManagerFactory INSTANCE = new ModelManagerFactory();

    private ModelManagerFactory() {
    }

    @Override // com.google.firebase.components.g_2
    public final Object a(d_2 container) {
        // The container is ignored, so every call returns a fresh j_2 with no dependencies.
        return new j_2();
    }
}
