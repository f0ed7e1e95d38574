/*
 * Gets the DataRepository from RepositoryModule.provideRepository, passing in the API data source,
 * and throws instead of returning a null result.
 */
package app.injection2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.solrarel.data.ApiDataSource;

import net.solrarel.data.DataRepository;

public abstract class DataSourceModule implements Factory {

	public static DataRepository provideDataSource(RepositoryModule instance, ApiDataSource apiDataSource) {
		return Preconditions.checkNotNullFromProvides(instance.provideRepository(apiDataSource));
	}

}
