// Stand-in for the ID-capture SDK's FaceCaptureStepBuilder (vendor SDK under com.ixsafen): builds
// the face-capture FlowStep for a photo, video or motion capture.
package com.ixsafen.android.sdk.capture.ui.camera.face.stepbuilder;

import com.ixsafen.android.sdk.capture.ui.options.FlowStep;
import com.ixsafen.android.sdk.capture.upload.FaceCaptureVariant;

public final class FaceCaptureStepBuilder {
    private final FaceCaptureVariant variant;

    private FaceCaptureStepBuilder(FaceCaptureVariant variant) {
        this.variant = variant;
    }

    public static FaceCaptureStepBuilder forPhoto() {
        return new FaceCaptureStepBuilder(FaceCaptureVariant.PHOTO);
    }

    public static FaceCaptureStepBuilder forVideo() {
        return new FaceCaptureStepBuilder(FaceCaptureVariant.VIDEO);
    }

    public static FaceCaptureStepBuilder forMotion() {
        return new FaceCaptureStepBuilder(FaceCaptureVariant.MOTION);
    }

    public FlowStep build() {
        return new FaceCaptureStep(variant);
    }

    /** The CAPTURE_FACE step for one variant. */
    public static final class FaceCaptureStep extends FlowStep {
        private final FaceCaptureVariant variant;

        FaceCaptureStep(FaceCaptureVariant variant) {
            super("CAPTURE_FACE");
            this.variant = variant;
        }

        public FaceCaptureVariant getVariant() {
            return variant;
        }

        @Override
        public String toString() {
            return "CAPTURE_FACE(" + variant + ")";
        }
    }
}
