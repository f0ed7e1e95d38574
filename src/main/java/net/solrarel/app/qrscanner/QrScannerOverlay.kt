/*
 * Draws a scan frame over the camera preview: four dimmed margins around a centered square, white
 * corner marks, and an optional highlighted rectangle. The geometry is recomputed in each onDraw
 * from the view size and copied into rect, so rect holds the square only after a draw pass.
 * qrcodeRect is set from outside and drawn as given.
 */
package net.solrarel.app.qrscanner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

class QrScannerOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private lateinit var paint: Paint
    private lateinit var paintRect: Paint
    private lateinit var linePaint: Paint

    init {
        initPaints()
    }

    /**
     * Drawn in view coordinates when non-null; setting it does not invalidate the view, so it
     * shows up only on the next draw.
     */
    var qrcodeRect: Rect? = null
    /**
     * Holds the scan square in pixels and is overwritten by each onDraw.
     */
    val rect: Rect = Rect()

    private fun initPaints() {
        paint = Paint().apply {
            color = Color.parseColor("#A6000000")
        }

        paintRect = Paint().apply {
            color = Color.BLUE
            strokeWidth = 4f
            style = Paint.Style.FILL_AND_STROKE
        }

        linePaint = Paint().apply {
            color = Color.WHITE
            strokeWidth = 4f
            style = Paint.Style.FILL_AND_STROKE
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        // For example, 1000 x 2000 px gives squareSize 700, top 650, left 150 and cornerLength
        // 150, so rect becomes 150, 650, 850, 1350, a 700 px square. When height is below 0.7 of
        // width, top turns negative.
        val squareSize = viewWidth * 0.7f
        val top = (viewHeight - squareSize) / 2f
        val left = viewWidth * 0.15f
        val cornerLength = viewWidth * 0.15f

        rect.left = left.toInt()
        rect.top = top.toInt()
        rect.right = width - left.toInt()
        rect.bottom = height - top.toInt()

        // Drawn before the margins, so the dimmed areas cover any part of it that lies outside the
        // square.
        qrcodeRect?.let {
            canvas.drawRect(
                it,
                paintRect
            )
        }

        // The margins use the float top and left, while rect uses truncated ints, so the two can
        // differ by less than a pixel.
        canvas.drawRect(0f, 0f, viewWidth, top, paint) // top
        canvas.drawRect(0f, top, left, viewHeight - top, paint) // left
        canvas.drawRect(viewWidth - left, top, viewWidth, viewHeight - top, paint) // right
        canvas.drawRect(0f, viewHeight - top, viewWidth, viewHeight, paint) // bottom

        // Top-left corner
        canvas.drawLine(left, top, left + cornerLength, top, linePaint)
        // Each corner pair starts at a vertex of the square and runs cornerLength along the
        // horizontal and vertical edges into the square.
        canvas.drawLine(left, top, left, top + cornerLength, linePaint)
        // Top-right corner
        canvas.drawLine(viewWidth - left, top, viewWidth - left - cornerLength, top, linePaint)
        canvas.drawLine(viewWidth - left, top, viewWidth - left, top + cornerLength, linePaint)
        // Bottom-left corner
        canvas.drawLine(left, viewHeight - top, left + cornerLength, viewHeight - top, linePaint)
        canvas.drawLine(left, viewHeight - top, left, viewHeight - top - cornerLength, linePaint)
        // Bottom-right corner
        canvas.drawLine(viewWidth - left, viewHeight - top, viewWidth - left - cornerLength, viewHeight - top, linePaint)
        canvas.drawLine(viewWidth - left, viewHeight - top, viewWidth - left, viewHeight - top - cornerLength, linePaint)
    }
}
