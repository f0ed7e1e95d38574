package app.files;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import kotlin.Pair;

public interface ScreenContext {

    Context getContext();

    String getAppName();

    /**
     * The raw Pair leaves both parts untyped, so callers must cast them.
     */
    Pair<Uri, File> splitPair(String data1, String data2);

    String getFormattedString(int messageResId, String messagePlaceholder);

    Pair<Uri, File> joinPair(String data1, String data2);

    String getString(int description);

}
