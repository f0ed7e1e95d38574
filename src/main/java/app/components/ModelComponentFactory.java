package app.components;

import com.google.firebase.components.d_2;
import com.google.firebase.components.g_2;
import com.google.mlkit.common.sdkinternal.i_2;
import com.google.mlkit.common.sdkinternal.model.b_2;

/**
 * Stateless singleton; each call builds a new b_2 from the container's i_2 instance.
 */
public final class ModelComponentFactory implements g_2 {
    public static final ModelComponentFactory INSTANCE = new ModelComponentFactory();

    private ModelComponentFactory() {
    }

    @Override // com.google.firebase.components.g_2
    public final Object a(d_2 container) {
        return new b_2(container.a(i_2.class));
    }
}
