/*
 * Loads the document as an InputStream from the repository on the IO dispatcher and publishes
 * Loading, Success or Error through a state flow. The fragment triggers loading and calls the
 * retry method when rendering fails; a counter caps those retries.
 */
package ru.wb.go.core.ui.courieragreement.ttn

import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import ru.wb.go.core.domain.courieragreement.TtnRepository
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel

class TtnViewModel(
    val ttnRepository: TtnRepository,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<Unit>(Unit, errorDelegate, yandexLogUseCaseDelegate) {

    sealed class TtnState {
        object Loading : TtnState()
        object Error : TtnState()

        class Success(
            val file: InputStream
        ) : TtnState()
    }

    /**
     * Starts as Loading, and nothing in this class sets it back to Loading, so reloads go straight
     * to Success or Error.
     */
    val ttnMutableStateFlow = MutableStateFlow<TtnState>(TtnState.Loading)

    var attemptLoad = 2

    fun init() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val file = ttnRepository.loadFromFile()
                // A null result becomes Error without error validation, while a thrown exception
                // becomes Error and also goes through performErrorValidation.
                file?.let {
                    ttnMutableStateFlow.value = TtnState.Success(it)
                } ?: run {
                    ttnMutableStateFlow.value = TtnState.Error
                }
            } catch (e: Exception) {
                ttnMutableStateFlow.value = TtnState.Error
                performErrorValidation(e)
            }
        }
    }

    // Reloads while retry attempts remain
    fun tryAgain() {
        // Starting from 2, retries happen at 2, 1 and 0 (three reloads), leaving -1, after which
        // calls do nothing; init never resets the counter.
        if (attemptLoad >= 0) {
            attemptLoad--
            init()
        }
    }
}
