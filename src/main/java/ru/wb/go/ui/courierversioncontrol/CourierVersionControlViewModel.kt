/*
 * Holds the version string handed to the constructor in LiveData for the screen to observe. The
 * LiveData starts as an empty string, and init overwrites it with the constructor value.
 */
package ru.wb.go.ui.courierversioncontrol

import androidx.lifecycle.MutableLiveData
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel

class CourierVersionControlViewModel(
    version: String,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate
) : StatefulViewModel<Unit>(Unit, errorDelegate, yandexLogUseCaseDelegate) {

    val version = MutableLiveData("")

    init {
        // Uses setValue, which LiveData allows only on the main thread, so this view model must be
        // built there.
        this.version.value = version
    }

}
