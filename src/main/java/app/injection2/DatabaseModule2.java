/*
 * Gets the AppDatabase from DatabaseModule.provideDatabase for the given Context; a null database
 * fails the Dagger not-null check instead of being returned.
 */
package app.injection2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.solrarel.data.source.local.db.AppDatabase;

public abstract class DatabaseModule2 implements Factory {

	public static AppDatabase provideAppDatabase(final DatabaseModule instance, final Context context) {
		return Preconditions.checkNotNullFromProvides(instance.provideDatabase(context));
	}

}
