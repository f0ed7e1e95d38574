/*
 * Loads remote images with Picasso, either asynchronously into an ImageView or synchronously into
 * a RemoteViews bitmap; empty or whitespace-only addresses are skipped in both.
 */
package app.common

import android.widget.ImageView
import android.widget.RemoteViews
import com.squareup.picasso.Picasso

object ImageLoader {

    fun loadImage(url: String, view: ImageView) {
        if (url.isEmpty() || url.isBlank()) {
            return
        }

        Picasso.get()
            .load(url)
            .into(view)

    }
    fun loadRemoteImage(path: String, view: RemoteViews, viewId: Int) {
        if (path.isEmpty() || path.isBlank()) {
            return
        }
        try {
            // get() blocks the calling thread until the bitmap arrives; any failure is printed and
            // leaves the view unchanged.
            val eventImage = Picasso.get()
                .load(path)
                .get()
            view.setImageViewBitmap(viewId, eventImage)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
