/*
 * Obtains a ViewModel inside a composable. By default it uses the owner from
 * ViewModelStoreOwnerProvider and throws IllegalStateException when none is found. viewModel only
 * resolves defaults, and createViewModel picks a ViewModelProvider and fetches the instance.
 */
package app.viewmodel2

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

@Composable
fun <VM : ViewModel> viewModel(
    modelClass: Class<VM>,
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(ViewModelStoreOwnerProvider.getViewModelStoreOwner()) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    },
    key: String? = null,
    factory: ViewModelProvider.Factory? = null,
    extras: CreationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        viewModelStoreOwner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
): VM {
    return createViewModel(viewModelStoreOwner, modelClass, key, factory, extras)
}

private fun <T : ViewModel> createViewModel(
    owner: ViewModelStoreOwner,
    modelClass: Class<T>,
    key: String?,
    factory: ViewModelProvider.Factory?,
    extras: CreationExtras
): T {
    // An explicit factory wins, then the owner's default factory with the extras; otherwise the
    // owner-only provider is used.
    val provider = when {
        factory != null -> ViewModelProvider(owner.viewModelStore, factory, extras)
        owner is HasDefaultViewModelProviderFactory -> ViewModelProvider(
            owner.viewModelStore,
            owner.defaultViewModelProviderFactory,
            extras
        )

        else -> ViewModelProvider(owner)
    }
    // A non-null key gives a separate instance per key for the same class.
    return if (key != null) provider.get(key, modelClass) else provider.get(modelClass)
}
