/*
 * Exposes the limit-stop view model class name through checkNotNullFromProvides, which throws if
 * the provided value is null.
 */
package net.solrarel.app.trade.type.subtype.limitstop;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class LimitStopViewModelKeyProvider implements Factory {
    public static String resolveViewModelClassName() {
        return Preconditions.checkNotNullFromProvides(LimitStopViewModelKey.viewModelClassName());
    }
}
