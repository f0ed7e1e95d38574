/*
 * Supplies the data repository and the cipher. The repository is the given ApiDataSource object
 * itself. The cipher is built over a fresh BiometricKeyStore and the crash logger.
 */
package app.injection2

import app.core.CrashLogger
import net.solrarel.data.ApiDataSource
import net.solrarel.data.DataRepository
import security.BiometricKeyStore
import security.SecureDataCipher
import security.SecurityManager

class RepositoryModule {
    fun provideRepository(appRepository: ApiDataSource): DataRepository {
        return appRepository
    }

    fun provideKeyProvider(): BiometricKeyStore {
        return BiometricKeyStore()
    }

    fun provideCrypto(
        keyProvider: BiometricKeyStore,
        crashLogger: CrashLogger,
    ): SecurityManager {
        // Each call builds a new cipher around the key store it is given.
        return SecureDataCipher(keyProvider, crashLogger)
    }
}
