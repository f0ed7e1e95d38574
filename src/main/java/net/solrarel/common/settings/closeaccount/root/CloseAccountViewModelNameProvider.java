/*
 * Supplies the close-account root view model class name, checked non-null by Dagger's provides
 * precondition.
 */
package net.solrarel.common.settings.closeaccount.root;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CloseAccountViewModelNameProvider implements Factory<String> {

	public static String getClassName() {
		return Preconditions.checkNotNullFromProvides(CloseAccountViewModelName.getClassName());
	}

}
