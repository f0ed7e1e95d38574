package net.solrarel.app;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class AppViewModelKey implements Factory {

    public static String getViewModelKey() {
        // Passes the class-name string through Preconditions.checkNotNullFromProvides and casts the result back to String.
        return (String)Preconditions.checkNotNullFromProvides(AppViewModelClassName.getViewModelClassName());
    }

}
