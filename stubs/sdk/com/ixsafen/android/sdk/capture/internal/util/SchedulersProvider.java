// Stand-in for the ID-capture SDK's SchedulersProvider (vendor SDK under com.ixsafen).
package com.ixsafen.android.sdk.capture.internal.util;

import io.reactivex.rxjava3.core.Scheduler;

public interface SchedulersProvider {
    Scheduler getComputation();
}
