// Stand-in for CircleProgressView (com.github.jakob-grabner:Circle-Progress-View, JitPack only): a
// ring whose filled arc is value / maxValue (value kept between minValueAllowed and maxValue);
// setValueAnimated moves to the new value over a short animation.
package at.grabner.circleprogress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a grey ring and, starting at the top and going clockwise, a darker arc of 360 * value /
 * maxValue degrees. setValue jumps to the new value and setValueAnimated moves to it over 900 ms.
 * Both clamp the value to minValueAllowed..maxValue and cancel any running animation.
 */
public class CircleProgressView extends View {
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float maxValue = 100f;
    private float minValueAllowed;
    private float value;
    private ValueAnimator animator;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 4f * getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(stroke);
        rimPaint.setColor(Color.LTGRAY);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(stroke);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(Color.DKGRAY);
    }

    public float getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public float getMinValueAllowed() {
        return minValueAllowed;
    }

    public void setMinValueAllowed(float minValueAllowed) {
        this.minValueAllowed = minValueAllowed;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        if (animator != null) {
            animator.cancel();
        }
        this.value = clamp(value);
        invalidate();
    }

    public void setValueAnimated(float value) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(this.value, clamp(value));
        animator.setDuration(900);
        animator.addUpdateListener(a -> {
            this.value = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private float clamp(float v) {
        return Math.max(minValueAllowed, Math.min(maxValue, v));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = rimPaint.getStrokeWidth() / 2f;
        bounds.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        float sweep = maxValue <= 0 ? 0f : 360f * value / maxValue;
        canvas.drawArc(bounds, -90, sweep, false, barPaint);
    }
}
