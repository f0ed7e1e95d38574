package app.files;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import kotlin.Pair;

public interface ScreenContext {

    Context getContext();

    String getAppName();

    /**
     * Creates fileName in the cache folder for support attachments and returns its content Uri
     * under authority with the File.
     */
    Pair<Uri, File> newSupportAttachmentFile(String fileName, String authority);

    String getFormattedString(int messageResId, String messagePlaceholder);

    Pair<Uri, File> newImageFile(String fileName, String authority);

    String getString(int resId);

}
