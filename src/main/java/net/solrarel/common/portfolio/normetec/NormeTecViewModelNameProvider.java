/*
 * Supplies the NormeTec view model class name after Dagger's null check for provided values.
 */
package net.solrarel.common.portfolio.normetec;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class NormeTecViewModelNameProvider implements Factory<String> {

	public static String getClassName() {
		return Preconditions.checkNotNullFromProvides(NormeTecViewModelName.getClassName());
	}

}
