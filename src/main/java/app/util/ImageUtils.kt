/*
 * Provides companion helpers for bitmaps and drawables. They decode a data-URI style base64 string
 * into a Bitmap, save a Bitmap into MediaStore's shared image collection, and tint drawables.
 * decodeBase64Bitmap logs and returns null at whichever stage fails instead of throwing.
 * saveBitmapToGallery reports the outcome as a Boolean.
 */
package app.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.provider.MediaStore
import android.util.Base64
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import logging.Timber2
import java.io.FileNotFoundException

abstract class ImageUtils {
    companion object {
        fun decodeBase64Bitmap(base64String: String?): Bitmap? {
            val startIndex = 1
            if (base64String.isNullOrBlank()) {
                Timber2.debug("Input base64String is null or blank")
                return null
            }

            val pureBase64Encoded: String = try {
                // Takes the text after the first comma, so data:image/png;base64,PAYLOAD gives
                // PAYLOAD. Input with no comma throws IndexOutOfBoundsException, which the catch
                // turns into null. Anything after a second comma is dropped.
                base64String.split(",")[startIndex]
            } catch (e: Exception) {
                Timber2.debug("Invalid base64 string", e)
                return null
            }

            val decodedBytes: ByteArray = try {
                Base64.decode(pureBase64Encoded, Base64.NO_WRAP)
            } catch (e: IllegalArgumentException) {
                Timber2.debug("Error decoding base64", e)
                return null
            }

            val options = BitmapFactory.Options()
            // Requests 4 bytes per pixel with an alpha channel.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888

            return try {
                // decodeByteArray returns null when the bytes are not a decodable image. An
                // OutOfMemoryError from a very large image is caught and also yields null.
                BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size, options)
            } catch (e: OutOfMemoryError) {
                Timber2.debug("Error decodeByteArray", e)
                null
            }
        }

        /**
         * openOutputStream can throw FileNotFoundException, which this method passes on to the
         * caller.
         */
        @Throws(FileNotFoundException::class)
        fun saveBitmapToGallery(
            context: Context,
            bitmap: Bitmap,
            imageName: String,
            mimeType: String = "image/png"
        ): Boolean {
            val resolver = context.contentResolver
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, imageName)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            }

            // A null URI, meaning the insert failed, skips writing and leads to false.
            val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

            // An unrecognized mimeType falls back to PNG, while the inserted row still records the
            // given mimeType.
            val format = when (mimeType) {
                "image/jpeg" -> Bitmap.CompressFormat.JPEG
                "image/webp" -> @Suppress("DEPRECATION") Bitmap.CompressFormat.WEBP
                else -> Bitmap.CompressFormat.PNG
            }

            imageUri?.let { uri ->
                resolver.openOutputStream(uri)?.use {
                    // Quality 100 keeps lossy formats at their best; PNG is lossless and ignores it.
                    bitmap.compress(format, 100, it)
                    // Returning from inside use closes the stream first. true is returned once
                    // compress has run. A null output stream leads to false.
                    return true
                }
            }
            return false
        }

        fun tintDrawable(context: Context, drawable: Drawable?, @ColorRes color: Int) {
            // Resolves the color resource to an ARGB int for the current theme.
            applyColorFilter(drawable, ContextCompat.getColor(context, color))
        }

        fun applyColorFilter(drawable: Drawable?, @ColorInt color: Int) {
            // mutate gives this drawable its own state, so the tint does not spread to other
            // drawables loaded from the same resource. SRC_IN replaces the drawable's colors with
            // color and keeps its alpha. API levels before Q use the deprecated PorterDuff
            // overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val mutatedDrawable = drawable?.mutate()
                mutatedDrawable?.let {
                    mutatedDrawable.setColorFilter(BlendModeColorFilter(color, BlendMode.SRC_IN))
                }
            } else {
                @Suppress("DEPRECATION")
                drawable?.mutate()?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
        }
    }
}
