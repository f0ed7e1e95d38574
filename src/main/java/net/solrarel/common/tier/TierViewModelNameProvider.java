/*
 * Supplies the tier view model class name through Dagger's null-checking provides precondition.
 */
package net.solrarel.common.tier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TierViewModelNameProvider implements Factory<String> {

	public static String getClassName() {
		return Preconditions.checkNotNullFromProvides(TierViewModelName.getClassName());
	}

}
