/*
 * Resolves a Hilt entry point from a component holder by recursively unwrapping component managers
 * until a generated component is reached, then casting it to the requested type.
 */
package app.di3;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ComponentResolver {
    private static final String EARLY_ENTRY_POINT = "dagger.hilt.android.EarlyEntryPoint";

    /**
     * Casts the component of the given holder to the entry point type, unwrapping
     * component managers until a generated component is reached.
     */
    public static Object findComponent(Object componentHolderInstance, Class<?> entryPoint) {
        if (componentHolderInstance instanceof GeneratedComponent) {
            return entryPoint.cast(componentHolderInstance);
        } else if (componentHolderInstance instanceof GeneratedComponentManager) {
            // Recursion covers managers whose component is itself another manager; each call
            // unwraps one layer.
            return findComponent(
                    ((GeneratedComponentManager) componentHolderInstance).generatedComponent(),
                    entryPoint);
        }
        // A null holder fails both instanceof checks and then throws NullPointerException from
        // getClass() here instead.
        throw new IllegalStateException(
                String.format(
                        "Given component holder %s does not implement %s or %s",
                        componentHolderInstance.getClass(),
                        GeneratedComponent.class,
                        GeneratedComponentManager.class));
    }
}
