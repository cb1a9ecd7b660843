/*
 * Resolves CameraViewModel through Koin when invoked. Each call runs the owner and extras
 * producers again, then asks Koin for the view model in that owner's ViewModelStore, within the
 * fragment's Koin scope.
 */
package ru.wb.go.ui.camera.camera2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.wb.go.ui.camera.CameraViewModel

class CameraViewModelProducer(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> CameraViewModel {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): CameraViewModel {
        val resolvedOwner = ownerProducer()
        // When no extras producer is given, the fragment's default creation extras are used.
        val resolvedExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        // No explicit key is passed. The qualifier and the parameters producer go to Koin as they
        // are, so a producer such as DamagePhotoParameters is handed over without being called
        // here.
        return resolveViewModel(CameraViewModel::class, resolvedOwner.viewModelStore, null, resolvedExtras, qualifier, scope, parameters)
    }
}
