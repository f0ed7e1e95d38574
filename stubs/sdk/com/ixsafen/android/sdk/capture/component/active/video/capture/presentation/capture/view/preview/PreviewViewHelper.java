// Stand-in for the ID-capture SDK's PreviewViewHelper (vendor SDK under com.ixsafen): maps a
// rectangle found in an analysed frame onto the preview's crop area.
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.view.preview;

import com.ixsafen.android.sdk.capture.internal.util.IxsafenRectF;

public class PreviewViewHelper {
    public IxsafenRectF transformToPreviewCoordinates(IxsafenRectF rect, IxsafenRectF frame, IxsafenRectF cropRect) {
        float sx = cropRect.getWidth() / frame.getWidth();
        float sy = cropRect.getHeight() / frame.getHeight();
        return new IxsafenRectF(
                cropRect.left + (rect.left - frame.left) * sx,
                cropRect.top + (rect.top - frame.top) * sy,
                cropRect.left + (rect.right - frame.left) * sx,
                cropRect.top + (rect.bottom - frame.top) * sy);
    }
}
