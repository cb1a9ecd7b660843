package ru.wb.go.ui.courierintransit

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Lazily resolves CourierIntransitViewModel through Koin when invoked. It uses the ViewModelStore
 * of the owner from ownerProducer, so repeated calls for the same owner share one stored instance.
 * It prefers the supplied creation extras and otherwise falls back to the fragment's defaults. The
 * fragment's Koin scope, the optional qualifier and the parameters select and build the
 * definition.
 */
private class FragmentViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : Function0<CourierIntransitViewModel> {
    @OptIn(KoinInternalApi::class)
    override operator fun invoke(): CourierIntransitViewModel = resolveViewModel(
        CourierIntransitViewModel::class,
        viewModelStore = ownerProducer.invoke().viewModelStore,
        extras = (extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras),
        qualifier = qualifier,
        scope = fragment.getKoinScope(),
        parameters = parameters
    )
}
