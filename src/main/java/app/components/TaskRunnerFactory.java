package app.components;

import com.google.firebase.components.d_2;
import com.google.firebase.components.g_2;
import com.google.mlkit.common.sdkinternal.a_2;
import com.google.mlkit.common.sdkinternal.b_2;

public final class TaskRunnerFactory implements g_2 {
    public static final TaskRunnerFactory INSTANCE = new TaskRunnerFactory();

    private TaskRunnerFactory() {
    }

    @Override // com.google.firebase.components.g_2
    public final Object a(d_2 container) {
        // This b_2 is the sdkinternal class, not the sdkinternal.model one used in
        // ModelComponentFactory.
        return new b_2(container.a(a_2.class));
    }
}
