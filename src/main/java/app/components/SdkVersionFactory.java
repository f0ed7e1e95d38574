package app.components;

import com.google.firebase.components.d_2;
import com.google.firebase.components.g_2;
import com.google.mlkit.common.sdkinternal.a_2;

public final class SdkVersionFactory implements g_2 {
    public static final SdkVersionFactory INSTANCE = new SdkVersionFactory();

    private SdkVersionFactory() {
    }

    @Override // com.google.firebase.components.g_2
    public final Object a(d_2 container) {
        // The container is not consulted; the result is whatever a_2.a() returns.
        return a_2.a();
    }
}
