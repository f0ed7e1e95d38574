/*
 * Read-only screen description: title, subtitle and color resource ids, plus an Intent.
 */
package app.files;

import android.content.Intent;

public interface ScreenParams {

    int getTitleResId();

    int getSubtitleResId();

    int getColorResId();

    Intent getIntent();
}
