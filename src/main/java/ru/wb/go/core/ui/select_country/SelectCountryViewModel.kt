/*
 * Drives the country-selection screen. onInitViews loads the country list on the IO dispatcher and
 * stores it, with a step-prefixed title, in SelectCountryState. onClickCountry saves the picked
 * country and then sends a navigation action chosen by the demo-mode flag read from
 * SavedStateHandle. onClickBack sends the back action directly. Failures inside either launched
 * job are handed to its catchBlock, which logs the stack trace.
 */
package ru.wb.go.core.ui.select_country

import android.util.Log

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers

import ru.wb.go.core.domain.selectcountry.CountryModel
import ru.wb.go.core.domain.usecase.GetAllCountryUseCase
import ru.wb.go.core.domain.usecase.SaveCountryUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.corutine.launchJob
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.ui.select_country.state.SelectCountryNavigateState
import ru.wb.go.core.ui.select_country.state.SelectCountryState

class SelectCountryViewModel(
    private val getAllCountryUseCase: GetAllCountryUseCase,
    private val saveCountryUseCase: SaveCountryUseCase,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
    savedStateHandle: SavedStateHandle,
) :
    StatefulViewModel<SelectCountryState>(
        SelectCountryState(), errorDelegate,
        yandexLogUseCaseDelegate
    ) {

    /**
     * Read once at construction under the key "isDemoMode". It is null when the key is absent,
     * which onClickCountry treats the same as false.
     */
    private val isDemoMode: Boolean? = savedStateHandle.get<Boolean?>(IS_DEMO_MODE)

    companion object {
        private const val IS_DEMO_MODE = "isDemoMode"
    }

    /**
     * The flag picks the title prefix and is also passed to the use case: null gives "Вход.
     * Выберите страну", false gives "Регистрация. Выберите страну", and true gives just "Выберите
     * страну".
     */
    fun onInitViews(isAddingDriverList: Boolean? = false) {
        viewModelScope.launchJob(
            catchBlock = {
                Log.e(this::class.java.simpleName, it.stackTraceToString())
            },
            context = Dispatchers.IO,
        ) {
            updateState {
                val numSteps =
                    when (isAddingDriverList) {
                        null -> "Вход. "
                        false -> "Регистрация. "
                        true -> ""
                    }

                // The list load runs inside the updateState block, so the list and the title land
                // in the state in a single copy.
                state.copy(
                    allCountryList = getAllCountryUseCase(isAddingDriverList),
                    title = "${numSteps}Выберите страну"
                )
            }
        }
    }

    fun onClickCountry(countryModel: CountryModel) {
        viewModelScope.launchJob(
            catchBlock = {
                Log.e(this::class.java.simpleName, it.stackTraceToString())
            },
            context = Dispatchers.IO,
        ) {
            // Demo mode counts only when the flag is exactly true; a successful save then goes to
            // the courier map, and otherwise a successful save goes to the phone step.
            if (saveCountryUseCase(countryModel) && isDemoMode == true) {
                sendNavigationAction(SelectCountryNavigateState.NavigateToCourierMap)
            } else if (saveCountryUseCase(countryModel)) {
                sendNavigationAction(SelectCountryNavigateState.NavigateToPhone)
            } else {
                // error throws IllegalStateException, so a save that returns false sends no
                // navigation action.
                error("Country not saved")
            }
        }
    }

    fun onClickBack() {
        // Sent directly on the caller's thread rather than inside a launched job.
        sendNavigationAction(SelectCountryNavigateState.Back)
    }
}
