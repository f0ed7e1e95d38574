/*
 * Supplies the PayPal view model class name through Dagger's
 * Preconditions.checkNotNullFromProvides, which throws if the value is null.
 */
package net.solrarel.common.paypal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PayPalViewModelNameProvider implements Factory<String> {

	public static String getClassName() {
		return Preconditions.checkNotNullFromProvides(PayPalViewModelName.getClassName());
	}

}
