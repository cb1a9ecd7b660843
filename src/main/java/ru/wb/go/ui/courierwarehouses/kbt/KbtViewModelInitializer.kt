/*
 * Resolves CourierWarehousesKbtViewModel through Koin when invoked. It uses the view model store
 * of whatever owner ownerProducer returns at that moment, so the instance is tied to that owner's
 * store. The fragment supplies the Koin scope and, when extrasProducer is null, the default
 * creation extras.
 */
package ru.wb.go.ui.courierwarehouses.kbt

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class KbtViewModelInitializer(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: (() -> ViewModelStoreOwner),
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> CourierWarehousesKbtViewModel {

    /**
     * Opts in to Koin's internal API for the resolve call below.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): CourierWarehousesKbtViewModel {

        return resolveViewModel(
            vmClass = CourierWarehousesKbtViewModel::class,
            viewModelStore = ownerProducer.invoke().viewModelStore,
            key = null,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters,
        )
    }

}
