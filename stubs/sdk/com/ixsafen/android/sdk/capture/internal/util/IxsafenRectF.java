// Stand-in for the ID-capture SDK's IxsafenRectF (vendor SDK under com.ixsafen): an immutable
// float rectangle.
package com.ixsafen.android.sdk.capture.internal.util;

import android.graphics.Rect;

public final class IxsafenRectF {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public IxsafenRectF(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /** A width x height rectangle at the origin. */
    public IxsafenRectF(int width, int height) {
        this(0f, 0f, width, height);
    }

    public static IxsafenRectF toIxsafenRectF(Rect rect) {
        return new IxsafenRectF(rect.left, rect.top, rect.right, rect.bottom);
    }

    public float getWidth() {
        return right - left;
    }

    public float getHeight() {
        return bottom - top;
    }

    /** The same centre, width and height multiplied by factor. */
    public IxsafenRectF scaleAboutCenter(float factor) {
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        float halfW = getWidth() * factor / 2f;
        float halfH = getHeight() * factor / 2f;
        return new IxsafenRectF(cx - halfW, cy - halfH, cx + halfW, cy + halfH);
    }

    @Override
    public String toString() {
        return "IxsafenRectF(" + left + ", " + top + ", " + right + ", " + bottom + ")";
    }
}
