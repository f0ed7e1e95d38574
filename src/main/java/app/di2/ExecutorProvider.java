/*
 * Supplies a java.util.concurrent Executor from AppModule.provideMainExecutor and a Context, and
 * throws NullPointerException if none is returned.
 */
package app.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

public abstract class ExecutorProvider implements Factory {
    public static Executor provideExecutor(AppModule appModule, Context context) {
        return Preconditions.checkNotNullFromProvides(appModule.provideMainExecutor(context));
    }
}
