/*
 * Resolves the loading scan view model through Koin each time it is invoked. The store comes from
 * the owner producer. Creation extras come from the optional producer, or else from the fragment's
 * defaults. The Koin scope is the fragment's, and the qualifier and parameters pass through
 * unchanged.
 */
package ru.wb.go.ui.courierloading

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CourierLoadingViewModelProducer(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : Function0<CourierLoadingScanViewModel> {

    /**
     * The opt-in is required because resolveViewModel is marked as an internal Koin API.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): CourierLoadingScanViewModel {
        return resolveViewModel(
            vmClass = CourierLoadingScanViewModel::class,
            viewModelStore = ownerProducer().viewModelStore,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
