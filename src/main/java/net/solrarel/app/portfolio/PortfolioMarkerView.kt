/*
 * Draws a chart marker with extra graphics. The marker layout is drawn first; then, once a
 * timestamp is set, a circle at the point, a bar down to just above the bottom edge, and the
 * timestamp text shifted to stay inside the chart's width. PortfolioFragment creates one per
 * render, attaches it during a chart touch, sets its chartView, and passes timestamps through
 * setTimestamp.
 */
package net.solrarel.app.portfolio

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.MarkerView
import net.solrarel.app.R

/**
 * A MarkerView that draws a circle at the highlighted point, a vertical line
 * below it and the timestamp at the bottom of the chart.
 */
internal class PortfolioMarkerView(
    context: Context,
    layoutResource: Int,
    colorRes: Int
) :
    MarkerView(context, layoutResource) {
    /**
     * Null until setTimestamp is first called; while null, draw adds nothing beyond the marker
     * layout.
     */
    private var timestamp: String? = null
    /**
     * One paint is shared by the circle, the bar and the text, so all three use the colour passed
     * in.
     */
    private val paint = Paint()
    private val circleRadius: Float
    private val lineWidth: Float
    private val rect = RectF()
    private val textBounds = Rect()

    init {
        circleRadius =
            context.resources.getDimension(R.dimen.highlight_circle_radius)
        lineWidth = context.resources.getDimension(R.dimen.highlight_line_width)
        paint.color = ContextCompat.getColor(context, colorRes)
        paint.isAntiAlias = true
        paint.textSize = resources.getDimensionPixelSize(R.dimen.text_size_normal).toFloat()
    }

    override fun draw(c: Canvas, posX: Float, posY: Float) {
        super.draw(c, posX, posY)

        // Copied into a local so the mutable property can be smart-cast to non-null.
        val timestamp = timestamp
        if (timestamp != null) {
            paint.getTextBounds(timestamp, 0, timestamp.length, textBounds)

            // chartView must have been set by the caller before drawing; its height and width
            // bound the bar and the text.
            val chartHeight = chartView.height.toFloat()

            c.drawCircle(
                posX,
                posY,
                circleRadius,
                paint
            )
            rect.left = posX - lineWidth / 2
            rect.right = rect.left + lineWidth
            rect.top = posY
            // The bar stops 1.5 text heights above the bottom. With a chart height of 300 and text
            // 20 high, it ends at 270, above the text baseline at 295.
            rect.bottom = chartHeight - 1.5f * textBounds.height()
            c.drawRect(rect, paint)

            val hTextBounds = (textBounds.width() / 2).toFloat()
            val end = posX + hTextBounds
            // hStep is a twentieth of the text width, in integer pixels, and is used as the margin
            // from either edge. For text 100 wide: half-width 50, margin 5.
            val hStep = (textBounds.width() / 20).toFloat()
            val textY = chartHeight - textBounds.height().toFloat() / 4

            // Keep the text inside the chart's horizontal bounds
            var textX: Float
            // Near the left edge, the text starts at hStep. With posX 20 and half-width 50:
            // 20-50+30+5 = 5. In the middle, for example posX 200, the text is centred and starts
            // at 150.
            if (posX < hTextBounds) {
                textX =
                    posX - hTextBounds + (hTextBounds - posX) + hStep
            } else {
                // Past the right edge, the text is pulled back to end hStep inside. With a chart
                // 400 wide and posX 380: 380-50-30-5 = 295, so the text ends at 395.
                if (end > chartView.width) {
                    textX = posX - hTextBounds - (end - chartView.width)
                    textX -= hStep
                } else {
                    textX = posX - hTextBounds
                }
            }
            c.drawText(timestamp, textX, textY, paint)
        }
    }

    /**
     * Only stores the value; it shows on the next draw.
     */
    fun setTimestamp(timestamp: String) {
        this.timestamp = timestamp
    }
}
