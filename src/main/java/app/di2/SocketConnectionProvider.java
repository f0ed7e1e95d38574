/*
 * Supplies the CrashLogger from AppModule.provideCrashLogger, which takes no arguments.
 * WebSocketClientProvider takes this type, and a null throws NullPointerException.
 */
package app.di2;

import app.core.CrashLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SocketConnectionProvider implements Factory {
    public static CrashLogger provideSocketConnection(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.provideCrashLogger());
    }
}
