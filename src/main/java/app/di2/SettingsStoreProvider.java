/*
 * Builds, through AppModule.provideSettingsHelper, the PreferenceStore that many providers here
 * take. Both preference arguments have the same type, so only their order tells them apart.
 */
package app.di2;

import android.content.SharedPreferences;

import net.solrarel.app.AppVersionProvider;
import app.prefs.PreferenceStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SettingsStoreProvider implements Factory {
    public static PreferenceStore provideSettingsStore(AppModule appModule, SharedPreferences defaultPreferences, SharedPreferences debugPrefs, AppVersionProvider appVersionProvider) {
        return Preconditions.checkNotNullFromProvides(appModule.provideSettingsHelper(defaultPreferences, debugPrefs, appVersionProvider));
    }
}
