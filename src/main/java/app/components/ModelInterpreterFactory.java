package app.components;

import app.components.wrapper.ModelWrapper;
import com.google.firebase.components.d_2;
import com.google.firebase.components.g_2;
import com.google.mlkit.common.sdkinternal.i_2;

public final class ModelInterpreterFactory implements g_2 {
    public static final ModelInterpreterFactory INSTANCE = new ModelInterpreterFactory();

    private ModelInterpreterFactory() {
    }

    @Override // com.google.firebase.components.g_2
    public final Object a(d_2 container) {
        // Each call wraps the container's i_2 instance in a new ModelWrapper.
        return new ModelWrapper(container.a(i_2.class));
    }
}
