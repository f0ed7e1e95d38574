package app.di2;

import app.prefs.PreferenceStore;
import app.providers.DebugSafetyProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DeviceRepositoryProvider implements Factory {
    public static DebugSafetyProvider provideDeviceRepository(AppModule appModule, PreferenceStore preferenceStore) {
        // The DebugSafetyProvider is made from PreferenceStore. A null throws NullPointerException here.
        return Preconditions.checkNotNullFromProvides(appModule.provideDebugSafetyProvider(preferenceStore));
    }
}
