/*
 * Resolves CourierWarehousesMsViewModel through Koin for a fragment, in the view model store of
 * the owner the producer returns. Optional qualifier, extras and parameters are passed through to
 * resolveViewModel.
 */
package ru.wb.go.ui.courierwarehouses.ms

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ViewModelResolver(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        // The owner and extras are produced anew on each invoke. Without an extras producer, the
        // fragment's default creation extras are used.
        val owner = ownerProducer()
        val store = owner.viewModelStore
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The Koin scope always comes from the fragment, even when the store belongs to another
        // owner. Scoped definitions therefore resolve against the fragment's scope.
        val scope = fragment.getKoinScope()

        return resolveViewModel(
            CourierWarehousesMsViewModel::class,
            store, extras = extras,
            qualifier = qualifier, scope = scope, parameters = parameters
        )
    }
}
