/*
 * Abstract view-model component type with no members, joining Hilt's view-model component with the
 * entry point for view-model factories.
 */
package net.solrarel.app;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ShowCurrencyDetailsEvent implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
