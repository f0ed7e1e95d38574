package app.injection2;

import android.content.Context;

import dagger.internal.d_2;
import dagger.internal.g_2;

import net.solrarel.data.source.local.db.AppDatabase;

public abstract class DatabaseModule2 implements d_2 {

	/**
	 * The context goes straight to DatabaseModule, and a result other than an AppDatabase fails
	 * the cast.
	 */
	public static AppDatabase provideAppDatabase(final DatabaseModule instance, final Context context) {
		return (AppDatabase) g_2.e(instance.provideDatabase(context));
	}

}
