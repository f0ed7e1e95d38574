/*
 * Hosts a SurfaceView child and sizes it so the camera preview fills this view while keeping its
 * aspect ratio. The camera source is started only when a start has been requested and the surface
 * exists. start, surfaceCreated and onLayout each call startIfReady, so whichever of them comes
 * last triggers the start. onLayout takes the preview size from the source, or uses 320x240, swaps
 * the two values when not in portrait, then oversizes and centres the child so one dimension is
 * cropped.
 */
package net.solrarel.app.qrscanner.camera

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import h.b.a.c.l.a
import java.io.IOException

class CameraSourcePreview(context: Context, attrs: AttributeSet) : ViewGroup(context, attrs), SurfaceHolder.Callback {
    private val surfaceView: SurfaceView = SurfaceView(context, attrs)
    private var cameraSource: a? = null
    private var startRequested: Boolean = false
    private var surfaceAvailable: Boolean = false

    /**
     * Only ORIENTATION_PORTRAIT counts as portrait. Any other value is treated as landscape.
     */
    private val isPortrait: Boolean
        get() = when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> false
            Configuration.ORIENTATION_PORTRAIT -> true
            else -> false
        }


    init {
        surfaceView.holder.addCallback(this)
        addView(surfaceView)
    }

    /**
     * startRequested is cleared after the start, so later layouts and surface events do not start
     * the source again. requestLayout makes onLayout run once more with the source's size.
     */
    private fun startIfReady() {
        if (startRequested && surfaceAvailable) {
            cameraSource!!.c(surfaceView.holder)
            startRequested = false
            requestLayout()
        }
    }

    /**
     * Drops the reference, so the view needs a new start call before it shows a preview again.
     */
    fun release() {
        if (cameraSource != null) {
            cameraSource!!.b()
            cameraSource = null
        }
    }

    @Throws(IOException::class)
    fun start(cameraSource: a?) {
        timber.log.Timber.d("[app] Camera start cameraSource:%s", cameraSource)
        if (cameraSource == null) {
            stop()
        }

        this.cameraSource = cameraSource

        if (this.cameraSource != null) {
            startRequested = true
            startIfReady()
        }
    }

    /**
     * Unlike release, this keeps the cameraSource reference.
     */
    fun stop() {
        timber.log.Timber.d("[app] Camera stop mCameraSource:%s", cameraSource)
        if (cameraSource != null) {
            cameraSource!!.d()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // These defaults apply when there is no source, or when it returns no size.
        var previewWidth = 320
        var previewHeight = 240
        if (cameraSource != null) {
            val size = cameraSource!!.a()
            if (size != null) {
                previewWidth = size.b()
                previewHeight = size.a()
            }
        }

        // Swap width and height sizes when not in portrait
        if (!isPortrait) {
            val tmp = previewWidth
            previewWidth = previewHeight
            previewHeight = tmp
        }

        val viewWidth = right - left
        val viewHeight = bottom - top

        var childWidth: Int
        var childHeight: Int
        var childXOffset = 0
        var childYOffset = 0
        // The view width is compared with previewHeight because of how the child is oriented. For
        // example, in portrait with a 320x240 preview and a 1080x1920 view, widthRatio is 4.5 and
        // heightRatio is 6.0. The else branch then gives childWidth 1440, childHeight 1920 and
        // childXOffset 180, so the child spans from -180 to 1260.
        val widthRatio = viewWidth.toFloat() / previewHeight
        val heightRatio = viewHeight.toFloat() / previewWidth

        // To fill the view with the camera preview, while also preserving the correct aspect ratio,
        // it is usually necessary to slightly oversize the child and to crop off portions along one
        // of the dimensions.  We scale up based on the dimension requiring the most correction, and
        // compute a crop offset for the other dimension.
        if (widthRatio > heightRatio) {
            // Here width needs the larger scaling. The child fills the width, its height grows
            // past the view, and the excess is cropped equally from top and bottom.
            childWidth = viewWidth
            childHeight = (previewWidth.toFloat() * widthRatio).toInt()
            childYOffset = (childHeight - viewHeight) / 2
        } else {
            childWidth = (previewHeight.toFloat() * heightRatio).toInt()
            childHeight = viewHeight
            childXOffset = (childWidth - viewWidth) / 2
        }

        for (i in 0 until childCount) {
            // One dimension will be cropped.  We shift child over or up by this offset and adjust
            // the size to maintain the proper aspect ratio.
            getChildAt(i).layout(
                    -1 * childXOffset, -1 * childYOffset,
                    childWidth - childXOffset, childHeight - childYOffset
            )
        }

        // Start failures are caught and logged here, unlike in start, which lets IOException
        // through.
        try {
            startIfReady()
        } catch (e: SecurityException) {
            timber.log.Timber.e(e, "Do not have permission to start the camera")
        } catch (e: IOException) {
            timber.log.Timber.e(e, "Could not start camera source.")
        }

    }

    /**
     * Without a preview size the view takes the full spec sizes. With one, it reports the preview
     * size itself, whatever the spec allows.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)

        if (cameraSource?.a() == null) {
            setMeasuredDimension(width, height)
        } else {
            val size = cameraSource!!.a()!!
            setMeasuredDimension(size.b(), size.a())
        }
    }


    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceAvailable = true
        try {
            startIfReady()
        } catch (e: SecurityException) {
            timber.log.Timber.e(e, "[app] Camera Do not have permission to start the camera")
        } catch (e: IOException) {
            timber.log.Timber.e(e, "[app] Camera Could not start camera source.")
        }

    }

    /**
     * This only clears the flag. A new surface starts the camera only if start has been called
     * again in the meantime.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceAvailable = false
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }
}
