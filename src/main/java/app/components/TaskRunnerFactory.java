package app.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.Cleaner;
import com.google.mlkit.common.sdkinternal.CloseGuard;

public final class TaskRunnerFactory implements ComponentFactory {
    public static final TaskRunnerFactory INSTANCE = new TaskRunnerFactory();

    private TaskRunnerFactory() {
    }

    @Override // ComponentFactory
    public final Object create(ComponentContainer container) {
        // This CloseGuard.Factory is the sdkinternal class, not the sdkinternal.model one used in
        // ModelComponentFactory.
        return new CloseGuard.Factory(container.get(Cleaner.class));
    }
}
