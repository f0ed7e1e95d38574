package app.di2;

import app.prefs.PreferenceStore;
import app.providers.DeviceStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DeviceRepositoryProvider implements Factory {
    public static DeviceStore provideDeviceRepository(AppModule appModule, PreferenceStore preferenceStore) {
        // The DeviceStore is made from PreferenceStore. A null throws NullPointerException here.
        return (DeviceStore) Preconditions.checkNotNullFromProvides(appModule.provideDeviceStore(preferenceStore));
    }
}
