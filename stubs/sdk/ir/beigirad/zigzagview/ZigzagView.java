// Stand-in for ZigzagView (com.github.beigirad:ZigzagView, JitPack only): a FrameLayout that paints
// a white card behind its children whose bottom edge is a zigzag, like a torn receipt.
package ir.beigirad.zigzagview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ZigzagView extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public ZigzagView(Context context) {
        this(context, null);
    }

    public ZigzagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZigzagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // This stub ignores the library's zigzag attributes: teeth are always 8dp high, the fill
        // is always white, only the bottom edge is cut, and no shadow is drawn.
        float tooth = 8f * getResources().getDisplayMetrics().density;
        if (width <= 0 || height <= tooth) {
            return;
        }
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height - tooth);
        int teeth = Math.max(1, (int) (width / (tooth * 2)));
        float step = width / teeth;
        for (int i = teeth; i > 0; i--) {
            float right = step * i;
            path.lineTo(right - step / 2f, height);
            path.lineTo(right - step, height - tooth);
        }
        path.close();
        canvas.drawPath(path, paint);
    }
}
