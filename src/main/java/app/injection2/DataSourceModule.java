package app.injection2;

import dagger.internal.d_2;
import dagger.internal.g_2;

import net.solrarel.data.ApiDataSource;

import net.solrarel.data.DataRepository;

public abstract class DataSourceModule implements d_2 {

	/**
	 * This delegates to RepositoryModule, and a result other than a DataRepository fails the cast.
	 */
	public static DataRepository provideDataSource(RepositoryModule instance, ApiDataSource apiDataSource) {
		return (DataRepository) g_2.e(instance.provideRepository(apiDataSource));
	}

}
