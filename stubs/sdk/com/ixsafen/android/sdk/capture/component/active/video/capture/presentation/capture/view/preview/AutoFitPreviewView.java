// Stand-in for the ID-capture SDK's AutoFitPreviewView (vendor SDK under com.ixsafen): the camera
// preview container. cropRect is the visible area in view pixels; getBitmap renders the view into
// a bitmap of the requested size.
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.view.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixsafen.android.sdk.capture.internal.util.IxsafenRectF;

public class AutoFitPreviewView extends FrameLayout {
    public AutoFitPreviewView(Context context) {
        super(context);
    }

    public AutoFitPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IxsafenRectF getCropRect() {
        return new IxsafenRectF(0f, 0f, getWidth(), getHeight());
    }

    public Bitmap getBitmap(IxsafenRectF size) {
        int w = Math.max(1, (int) size.getWidth());
        int h = Math.max(1, (int) size.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        if (getWidth() > 0 && getHeight() > 0) {
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(w / (float) getWidth(), h / (float) getHeight());
            draw(canvas);
        }
        return bitmap;
    }
}
