/*
 * Producer that resolves CourierWarehousesBoxViewModel through Koin when invoked, scoped to the
 * view model store of the owner that ownerProducer supplies. Creation extras come from
 * extrasProducer or, when that is absent or returns null, from the fragment's defaults; the
 * qualifier, the fragment's Koin scope and the parameters producer are passed through unchanged.
 */
package ru.wb.go.ui.courierwarehouses.box

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ViewModelLazyLambda(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<ViewModel> {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        // ownerProducer is called again on every invoke, so the store is looked up fresh each
        // time.
        val viewModelStore = ownerProducer.invoke().viewModelStore
        var creationExtras = extrasProducer?.invoke()
        // Covers both a missing extrasProducer and one that yields null.
        if (creationExtras == null) creationExtras = fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            CourierWarehousesBoxViewModel::class,
            viewModelStore,
            null,
            creationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }

}
