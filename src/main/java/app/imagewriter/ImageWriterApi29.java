/*
 * Wraps the ImageWriter.newInstance overload that takes a format, which exists only from API 29,
 * behind a static method.
 */
package app.imagewriter;

import android.media.ImageWriter;
import android.view.Surface;

abstract class ImageWriterApi29 {
    static ImageWriter createImageWriterApi29(Surface surface, int maxImages, int format) {
        return ImageWriter.newInstance(surface, maxImages, format);
    }
}
