package app.components;

import com.google.firebase.components.g_2;
import com.google.mlkit.common.sdkinternal.d_2;
import com.google.mlkit.common.sdkinternal.j_2;

public final class ModelDownloaderFactory implements g_2 {
    public static final ModelDownloaderFactory INSTANCE = new ModelDownloaderFactory();

    private ModelDownloaderFactory() {
    }

    @Override // com.google.firebase.components.g_2
    public final Object a(com.google.firebase.components.d_2 container) {
        return new d_2(container.g(j_2.class));
    }
}
