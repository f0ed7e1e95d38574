package app.files;

import android.content.Context;

import kotlin.Pair;

public interface ScreenContext {

    Context getContext();

    String getAppName();

    /**
     * The raw Pair leaves both parts untyped, so callers must cast them.
     */
    Pair splitPair(String data1, String data2);

    String getFormattedString(int messageResId, String messagePlaceholder);

    Pair joinPair(String data1, String data2);

    String getString(int description);

}
