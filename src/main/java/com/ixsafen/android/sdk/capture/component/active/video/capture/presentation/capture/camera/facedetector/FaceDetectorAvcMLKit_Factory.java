/*
 * Builds ML Kit face detectors from an analytics object, a preview view helper and a schedulers
 * provider, each supplied by a provider. create wraps the three providers in a factory, and get
 * asks each provider once per call and passes the values to newInstance, which runs the detector
 * constructor.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.facedetector;

import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.view.preview.PreviewViewHelper;
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.IxsafenAnalytics;
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider;
import com.ixsafen.dagger.internal.Factory;
import com.ixsafen.javax.inject.Provider;

public final class FaceDetectorAvcMLKit_Factory implements Factory<FaceDetectorAvcMLKit> {
    private final Provider<IxsafenAnalytics> analyticsProvider;
    private final Provider<PreviewViewHelper> previewViewHelperProvider;
    private final Provider<SchedulersProvider> schedulersProvider;

    /**
     * Arguments map by position: the first is analytics, the second the preview view helper, the
     * third the schedulers provider.
     */
    public FaceDetectorAvcMLKit_Factory(Provider<IxsafenAnalytics> provider, Provider<PreviewViewHelper> provider2, Provider<SchedulersProvider> provider3) {
        this.analyticsProvider = provider;
        this.previewViewHelperProvider = provider2;
        this.schedulersProvider = provider3;
    }

    public static FaceDetectorAvcMLKit_Factory create(Provider<IxsafenAnalytics> provider, Provider<PreviewViewHelper> provider2, Provider<SchedulersProvider> provider3) {
        return new FaceDetectorAvcMLKit_Factory(provider, provider2, provider3);
    }

    /**
     * The last parameter has a 2 suffix only because the field name schedulersProvider is already
     * taken.
     */
    public static FaceDetectorAvcMLKit newInstance(IxsafenAnalytics ixsafenAnalytics, PreviewViewHelper previewViewHelper, SchedulersProvider schedulersProvider2) {
        return new FaceDetectorAvcMLKit(ixsafenAnalytics, previewViewHelper, schedulersProvider2);
    }

    @Override // com.ixsafen.javax.inject.Provider
    public FaceDetectorAvcMLKit get() {
        // A new detector is built on every call from whatever the three providers return at that
        // moment.
        return newInstance(this.analyticsProvider.get(), this.previewViewHelperProvider.get(), this.schedulersProvider.get());
    }
}
