/*
 * Static pass-throughs to ImageWriter: create a writer on a surface with maxImages images, dequeue
 * an input image, fill it, queue it back, and close the writer when done.
 */
package app.imagewriter;

import android.media.Image;
import android.media.ImageWriter;
import android.view.Surface;

/**
 * The ImageWriter calls that exist from API 23 on.
 */
abstract class ImageWriterHelper {

    static ImageWriter newInstance(Surface surface, int maxImages) {
        return ImageWriter.newInstance(surface, maxImages);
    }

    static Image dequeueInputImage(ImageWriter imageWriter) {
        return imageWriter.dequeueInputImage();
    }

    static void queueInputImage(ImageWriter imageWriter, Image image) {
        imageWriter.queueInputImage(image);
    }

    static void close(ImageWriter imageWriter) {
        imageWriter.close();
    }
}
