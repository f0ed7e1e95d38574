/*
 * Creates yaw angle calculators, which take no dependencies, so this factory holds no providers
 * and a single shared instance of it is used.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.facedetector;

import com.ixsafen.dagger.internal.Factory;

public final class YawAngleCalculator_Factory implements Factory<YawAngleCalculator> {

    /**
     * The JVM initializes this holder class once, on first access from create, so every create
     * call returns the same factory object.
     */
    private static final class InstanceHolder {
        private static final YawAngleCalculator_Factory INSTANCE = new YawAngleCalculator_Factory();

        private InstanceHolder() {
        }
    }

    public static YawAngleCalculator_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Builds a new calculator on every call, so get never returns the same instance twice.
     */
    public static YawAngleCalculator newInstance() {
        return new YawAngleCalculator();
    }

    @Override // com.ixsafen.javax.inject.Provider
    public YawAngleCalculator get() {
        return newInstance();
    }
}
