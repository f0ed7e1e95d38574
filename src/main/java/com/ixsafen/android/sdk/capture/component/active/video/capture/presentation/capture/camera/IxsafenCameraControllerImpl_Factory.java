/*
 * Builds camera controllers from a camera wrapper, a recorder wrapper, a persistent-surface
 * support check and a face detector, each obtained from its own provider. The static create method
 * wraps four providers in a factory, and each call to get asks every provider for a value and
 * hands the four values to newInstance, which runs the controller constructor. newInstance can
 * also be called directly with ready-made values and no factory.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera;

import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.camerawrapper.CameraWrapper;
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.facedetector.FaceDetectorAvc;
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.recorder.RecorderWrapper;
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.recorder.persistentsurface.IsPersistentSurfaceSupportedUseCase;
import com.ixsafen.dagger.internal.Factory;
import com.ixsafen.javax.inject.Provider;

/**
 * Builds IxsafenCameraControllerImpl from four providers. It keeps no state besides them, so one
 * factory can serve any number of requests.
 */
public final class IxsafenCameraControllerImpl_Factory implements Factory<IxsafenCameraControllerImpl> {
    private final Provider<CameraWrapper> cameraWrapperProvider;

    private final Provider<FaceDetectorAvc> faceDetectorProvider;

    private final Provider<IsPersistentSurfaceSupportedUseCase> isPersistentSurfaceSupportedUseCaseProvider;

    private final Provider<RecorderWrapper> recorderWrapperProvider;

    /**
     * Parameter order is camera, recorder, persistent-surface check, face detector, which differs
     * from the order the fields are declared in, so callers must follow this signature rather than
     * the field list.
     */
    public IxsafenCameraControllerImpl_Factory(Provider<CameraWrapper> provider, Provider<RecorderWrapper> provider2, Provider<IsPersistentSurfaceSupportedUseCase> provider3, Provider<FaceDetectorAvc> provider4) {
        this.cameraWrapperProvider = provider;
        this.recorderWrapperProvider = provider2;
        this.isPersistentSurfaceSupportedUseCaseProvider = provider3;
        this.faceDetectorProvider = provider4;
    }

    /**
     * Returns a new factory on every call; nothing is cached here.
     */
    public static IxsafenCameraControllerImpl_Factory create(Provider<CameraWrapper> provider, Provider<RecorderWrapper> provider2, Provider<IsPersistentSurfaceSupportedUseCase> provider3, Provider<FaceDetectorAvc> provider4) {
        return new IxsafenCameraControllerImpl_Factory(provider, provider2, provider3, provider4);
    }

    /**
     * The arguments go to the controller constructor in the same order as the create parameters,
     * so the two signatures must stay aligned.
     */
    public static IxsafenCameraControllerImpl newInstance(CameraWrapper cameraWrapper, RecorderWrapper recorderWrapper, IsPersistentSurfaceSupportedUseCase isPersistentSurfaceSupportedUseCase, FaceDetectorAvc faceDetectorAvc) {
        return new IxsafenCameraControllerImpl(cameraWrapper, recorderWrapper, isPersistentSurfaceSupportedUseCase, faceDetectorAvc);
    }

    @Override // com.ixsafen.javax.inject.Provider
    public IxsafenCameraControllerImpl get() {
        // Each call asks all four providers again, in the order camera, recorder, use case, face
        // detector, and builds a new controller from what they return.
        return newInstance(this.cameraWrapperProvider.get(), this.recorderWrapperProvider.get(), this.isPersistentSurfaceSupportedUseCaseProvider.get(), this.faceDetectorProvider.get());
    }
}
