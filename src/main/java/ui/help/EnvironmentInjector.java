/*
 * Writes an EnvironmentProvider straight into a HelpLinkFragment's field, with no null check or
 * other side effect.
 */
package ui.help;

import app.providers.EnvironmentProvider;
import dagger.MembersInjector;


public abstract class EnvironmentInjector implements MembersInjector {

    public static void setEnvironmentProvider(HelpLinkFragment instance, EnvironmentProvider environmentProvider) {
        instance.environmentProvider = environmentProvider;
    }

}
