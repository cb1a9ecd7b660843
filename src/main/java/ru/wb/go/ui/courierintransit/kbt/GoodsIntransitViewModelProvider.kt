/*
 * Resolves GoodsIntransitViewModel through Koin each time it is invoked. It looks up the
 * ViewModelStore from the owner producer at that moment, so a model already held there is returned
 * instead of being built again. It also takes the fragment's Koin scope for resolution.
 */
package ru.wb.go.ui.courierintransit.kbt

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GoodsIntransitViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> GoodsIntransitViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): GoodsIntransitViewModel {
        return resolveViewModel(
            GoodsIntransitViewModel::class,
            ownerProducer().viewModelStore,
            null,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
