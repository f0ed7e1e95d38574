/*
 * Static entry points for ImageWriter work. Closing, dequeuing an input image, creating a writer
 * without a format and queuing an image all delegate to ImageWriterHelper. createImageWriter
 * instead picks an implementation by SDK level, so callers never test the version themselves.
 */
package app.imagewriter;

import android.media.Image;
import android.media.ImageWriter;
import android.os.Build;
import android.view.Surface;

public abstract class ImageWriterCompat {
    public static void close(ImageWriter imageWriter) {
        ImageWriterHelper.close(imageWriter);
    }

    public static Image getImage(ImageWriter imageWriter) {
        return ImageWriterHelper.dequeueInputImage(imageWriter);
    }

    /**
     * Takes no format, unlike createImageWriter, and always goes through ImageWriterHelper.
     */
    public static ImageWriter newInstance(Surface surface, int maxImages) {
        return ImageWriterHelper.newInstance(surface, maxImages);
    }

    public static void queueImage(ImageWriter imageWriter, Image image) {
        ImageWriterHelper.queueInputImage(imageWriter, image);
    }

    public static ImageWriter createImageWriter(Surface surface, int maxImages, int format) {
        // From API 29 (Q) on, the platform overload taking a format is called. Older versions go
        // through ImageWriterPreApi29 with the same three arguments. The Api29 class is reached
        // only on devices that have that overload.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                ImageWriterApi29.createImageWriterApi29(surface, maxImages, format) :
                ImageWriterPreApi29.newInstance(surface, maxImages, format);
    }
}
