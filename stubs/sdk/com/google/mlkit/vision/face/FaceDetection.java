// Stand-in for ML Kit's FaceDetection (com.google.mlkit:face-detection, not served). There is no
// face model here, so the detector finds no face in any image; after close() it fails instead.
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;

import java.util.Collections;
import java.util.List;

public final class FaceDetection {
    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector() {
            private boolean closed;

            @Override
            public Task<List<Face>> process(InputImage image) {
                if (closed) {
                    return Tasks.forException(new MlKitException("Detector is closed", MlKitException.UNAVAILABLE));
                }
                return Tasks.forResult(Collections.<Face>emptyList());
            }

            @Override
            public void close() {
                closed = true;
            }
        };
    }
}
