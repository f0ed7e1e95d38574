package app.imagewriter;

import android.media.ImageWriter;
import android.util.Log;
import android.view.Surface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Below API 29 the ImageWriter constructor that takes a format is hidden; it is reached by
 * reflection, and a device without it makes newInstance throw.
 */
abstract class ImageWriterPreApi29 {
    private static final String TAG = "ImageWriterPreApi29";

    private static Method newInstanceWithFormat;

    static {
        try {
            newInstanceWithFormat = ImageWriter.class.getMethod("newInstance", Surface.class, int.class, int.class);
        } catch (NoSuchMethodException e) {
            Log.i(TAG, "ImageWriter.newInstance(Surface, int, int) is not available", e);
        }
    }

    static ImageWriter newInstance(Surface surface, int maxImages, int format) {
        Throwable cause = null;
        if (newInstanceWithFormat != null) {
            try {
                return (ImageWriter) newInstanceWithFormat.invoke(null, surface, maxImages, format);
            } catch (IllegalAccessException | InvocationTargetException e) {
                cause = e;
            }
        }
        throw new RuntimeException("Unable to invoke newInstance(Surface, int, int) via reflection.", cause);
    }
}
