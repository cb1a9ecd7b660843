/*
 * Supplies Koin parameters holding PhotoType.DAMAGE. Each invoke builds a new holder, and its type
 * fits the parameters slot of CameraViewModelProducer.
 */
package ru.wb.go.ui.camera.camera2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import ru.wb.go.core.domain.photo.PhotoType

internal object DamagePhotoParameters : () -> ParametersHolder {
    override fun invoke() = parametersOf(PhotoType.DAMAGE)
}
