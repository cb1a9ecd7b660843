/*
 * Resolves the fragment's CourierWarehousesMGTViewModel through Koin when invoked. The
 * ViewModelStore comes from ownerProducer, so that owner sets how long the instance lives and who
 * shares it. Dependencies come from the fragment's Koin scope, using the given qualifier and
 * optional parameters.
 */
package ru.wb.go.ui.courierwarehouses.mgt

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CourierWarehousesMGTViewModelProvider(
    private val thisViewModel: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras?>?,
    private val parameters: Function0<ParametersHolder>?,
) : Function0<CourierWarehousesMGTViewModel> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): CourierWarehousesMGTViewModel = resolveViewModel<CourierWarehousesMGTViewModel>(
        vmClass = CourierWarehousesMGTViewModel::class,
        viewModelStore = ownerProducer().viewModelStore,
        extras = extrasProducer?.invoke() ?: thisViewModel.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = thisViewModel.getKoinScope(),
        parameters = parameters,
    )
}
