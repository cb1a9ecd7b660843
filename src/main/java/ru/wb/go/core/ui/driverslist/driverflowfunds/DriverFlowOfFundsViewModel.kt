/*
 * Loads the fund movements of the driver with the given wbID through the interactor and exposes
 * the result as a four-case state in driverFundListState. Each run sets Loading first, then ends
 * in EmptyState, FundList or Error. Failures are also passed to the base class's
 * performErrorValidation.
 */
package ru.wb.go.core.ui.driverslist.driverflowfunds

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.wb.go.core.domain.driverslist.interactor.DriverInteractor
import ru.wb.go.core.domain.driverslist.model.DriverFundPresentation
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel

/**
 * @brief Вью модель финансовых потоков водителя
 */
class DriverFlowOfFundsViewModel(
    private val wbID: String,
    private val interactor: DriverInteractor,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate
) : StatefulViewModel<Unit>(
    Unit,
    errorDelegate,
    yandexLogUseCaseDelegate,
) {
    /**
     * @brief состояние вью модели
     */
    sealed class FundListState {
        /** Идёт загрузка */
        object Loading : FundListState()

        /** Ошибка загрузки */
        object Error : FundListState()

        /** Пустое состояние списка */
        object EmptyState : FundListState()

        /**
         * Есть список финансовых потоков
         * @param fundList - список финансовых потоков
         */
        data class FundList(
            val fundList: List<DriverFundPresentation>
        ) : FundListState()
    }

    /** Состояние потока */
    val driverFundListState = MutableStateFlow<FundListState>(FundListState.EmptyState)

    /**
     * Загрузка финансовых потоков при создании
     */
    init {
        // Runs after driverFundListState is initialized only because that property is declared
        // above this init block.
        loadFunds()
    }

    /**
     * Функция загрузки финансовых задач
     */
    fun loadFunds() {
        viewModelScope.launch {
            // Set before the request, so a repeat call replaces any shown list or error with the
            // progress state.
            driverFundListState.value = FundListState.Loading

            try {
                val data = interactor.loadDriverFlowOfFoundsTasks(wbID)
                // A null result and an empty list both give EmptyState.
                driverFundListState.value = if (data.isNullOrEmpty()) {
                    FundListState.EmptyState
                } else {
                    FundListState.FundList(
                        fundList = data
                    )
                }
            } catch (e: Exception) {
                // Any Exception from the request ends in Error, and the exception still goes to
                // error validation.
                driverFundListState.value = FundListState.Error
                performErrorValidation(e)
            }
        }
    }
}
