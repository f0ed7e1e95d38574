/*
 * Supplies the LocalDataStoreRepository from AppModule.provideLocalDataStoreRepository, which
 * takes no arguments. A null return throws NullPointerException instead of reaching consumers.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.solrarel.data.source.local.storage.LocalDataStoreRepository;

public abstract class LocalDataStoreRepositoryProvider implements Factory {
    public static LocalDataStoreRepository provideLocalDataStoreRepository(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.provideLocalDataStoreRepository());
    }
}
