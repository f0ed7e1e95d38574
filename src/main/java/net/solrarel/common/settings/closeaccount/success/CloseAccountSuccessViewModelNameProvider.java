/*
 * Supplies the close-account success view model class name, passed through Dagger's check that a
 * provided value is not null.
 */
package net.solrarel.common.settings.closeaccount.success;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CloseAccountSuccessViewModelNameProvider implements Factory<String> {

	public static String getClassName() {
		return Preconditions.checkNotNullFromProvides(CloseAccountSuccessViewModelName.getClassName());
	}

}
