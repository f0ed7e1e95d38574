/*
 * Builds TFLite face-detector result mappers from a preview view helper and a yaw angle
 * calculator, each coming from its own provider. create wraps the providers, and get fetches one
 * value from each on every call and passes them to newInstance, which calls the mapper
 * constructor.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.facedetector;

import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.view.preview.PreviewViewHelper;
import com.ixsafen.dagger.internal.Factory;
import com.ixsafen.javax.inject.Provider;

public final class FaceDetectorAvcTfliteResultMapper_Factory implements Factory<FaceDetectorAvcTfliteResultMapper> {
    private final Provider<PreviewViewHelper> previewViewHelperProvider;
    private final Provider<YawAngleCalculator> yawAngleCalculatorProvider;

    /**
     * The first provider supplies the preview view helper and the second the yaw angle calculator,
     * matching the newInstance parameter order.
     */
    public FaceDetectorAvcTfliteResultMapper_Factory(Provider<PreviewViewHelper> provider, Provider<YawAngleCalculator> provider2) {
        this.previewViewHelperProvider = provider;
        this.yawAngleCalculatorProvider = provider2;
    }

    public static FaceDetectorAvcTfliteResultMapper_Factory create(Provider<PreviewViewHelper> provider, Provider<YawAngleCalculator> provider2) {
        return new FaceDetectorAvcTfliteResultMapper_Factory(provider, provider2);
    }

    public static FaceDetectorAvcTfliteResultMapper newInstance(PreviewViewHelper previewViewHelper, YawAngleCalculator yawAngleCalculator) {
        return new FaceDetectorAvcTfliteResultMapper(previewViewHelper, yawAngleCalculator);
    }

    @Override // com.ixsafen.javax.inject.Provider
    public FaceDetectorAvcTfliteResultMapper get() {
        // The yaw calculator provider is often the one made by YawAngleCalculator_Factory, which
        // builds a new calculator per get.
        return newInstance(this.previewViewHelperProvider.get(), this.yawAngleCalculatorProvider.get());
    }
}
