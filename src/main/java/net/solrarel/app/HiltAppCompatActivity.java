/*
 * Activity base that lazily creates a per-activity component manager and triggers injection once
 * the activity's context becomes available. The constructor registers a listener that calls the
 * subclass's injectActivity; getComponentManager builds the manager on first use, and both
 * generatedComponent and the default ViewModel factory go through it.
 */
package net.solrarel.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltAppCompatActivity extends AppCompatActivity implements GeneratedComponentManager {

    /**
     * Volatile so that a manager assigned inside the lock is seen fully built by threads that read
     * it outside the lock.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;

    protected abstract void injectActivity();

    HiltAppCompatActivity() {
        super();
        componentManagerLock = new Object();
        injected = false;
        // Context-available listeners run early in ComponentActivity's onCreate, so injection
        // happens before subclass code that follows super.onCreate.
        registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public final void onContextAvailable(Context it) {
                injectActivity();
            }
        });
    }

    // Creates the component manager lazily, with double-checked locking.
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * getComponentManager calls this only while holding the lock and only when no manager exists
     * yet; subclasses may override it.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands this activity and the superclass's default factory to DefaultViewModelFactories.getActivityFactory and returns its
        // result.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
