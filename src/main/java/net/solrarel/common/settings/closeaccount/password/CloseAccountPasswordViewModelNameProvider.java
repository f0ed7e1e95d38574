/*
 * Supplies the close-account password view model class name through Dagger's provides null check,
 * which throws on a null value.
 */
package net.solrarel.common.settings.closeaccount.password;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CloseAccountPasswordViewModelNameProvider implements Factory<String> {

	public static String getClassName() {
		return Preconditions.checkNotNullFromProvides(CloseAccountPasswordViewModelName.getClassName());
	}

}
