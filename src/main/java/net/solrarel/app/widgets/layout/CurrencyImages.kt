/*
 * Shows currency logos, loaded from URLs with Glide, inside the RelativeLayout with id
 * lCurrencyImages. Both public setters first empty that container and then add ImageViews built by
 * createLogoView, so each call replaces what the previous call showed. The single-image setter
 * uses the big icon size and a caller-chosen alpha. The list setter uses the small size, full
 * opacity, left margins that grow with position and a reversed drawing order.
 */
package net.solrarel.app.widgets.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import net.solrarel.app.R

class CurrencyImages @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating here lets the lookups of R.id.lCurrencyImages succeed right after construction.
     */
    init {
        inflateLayout()
    }

    /**
     * Builds a square ImageView whose side is the big or normal logo dimension, then starts an
     * asynchronous Glide load of url into it; the caller is the one that adds it to the container.
     */
    private fun createLogoView(url: String, alpha: Float, big: Boolean): ImageView {
        val imageView = ImageView(context)
        imageView.alpha = alpha
        imageView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        val logoIconSize: Int =
            if (big) {
                resources.getDimensionPixelSize(R.dimen.logo_icon_size_big)
            } else {
                resources.getDimensionPixelSize(R.dimen.logo_icon_size)
            }

        imageView.layoutParams.width = logoIconSize
        imageView.layoutParams.height = logoIconSize

        Glide.with(context)
            .load(url)
            .into(imageView)

        return imageView
    }

    fun inflateLayout() {
        inflate(context, R.layout.layout_currency_images, this)
    }

    fun setSingleCurrencyImage(url: String, alpha: Float) {
        findViewById<RelativeLayout>(R.id.lCurrencyImages).removeAllViews()
        val logoView = createLogoView(url, alpha, true)
        findViewById<RelativeLayout>(R.id.lCurrencyImages).addView(logoView)
    }

    fun setCurrencyImages(currencyImageUrls: List<String>) {
        findViewById<RelativeLayout>(R.id.lCurrencyImages).removeAllViews()
        val margin = resources.getDimensionPixelSize(R.dimen.padding4)
        currencyImageUrls.forEachIndexed { index, currencyUrl ->
            val logoView = createLogoView(currencyUrl, 1.0f, false)
            (logoView.layoutParams as LinearLayout.LayoutParams).apply {
                // The left margin grows with position: if padding4 is p, the third URL (index 2)
                // gets a margin of 2p.
                setMargins(margin * index, 0, 0, 0)
            }
            findViewById<RelativeLayout>(R.id.lCurrencyImages).addView(logoView)
        }
        val imagesLayout = findViewById<RelativeLayout>(R.id.lCurrencyImages)
        val count = imagesLayout.childCount
        // Reverse the child order so earlier images are drawn above later ones
        for (i in count - 1 downTo 0) {
            findViewById<RelativeLayout>(R.id.lCurrencyImages).getChildAt(i).bringToFront()
        }
    }
}
