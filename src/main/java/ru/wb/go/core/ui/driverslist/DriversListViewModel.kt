/*
 * Loads drivers through the interactor and publishes the outcome as a StateFlow of DriverListState
 * that the screen observes. Both init and deleteDriver set Loading first and then rely on
 * loadDrivers, which ends in EmptyState, DriverList or Error. The base state is Unit, so all list
 * state lives in this flow. The country checks read the selected country again on each call.
 */
package ru.wb.go.core.ui.driverslist

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.wb.go.core.data.repo.resource_provider.CourierBillingResourceProvider
import ru.wb.go.core.domain.driverslist.interactor.DriverInteractor
import ru.wb.go.core.domain.driverslist.model.DriverEntity
import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel

class DriversListViewModel(
    private val interactor: DriverInteractor,
    private val resourceProvider: CourierBillingResourceProvider,
    private val getSelectedCountryUseCase: GetSelectedCountryUseCase,
    private val selectedCountryUseCase: GetSelectedCountryUseCase,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<Unit>(
    Unit,
    errorDelegate,
    yandexLogUseCaseDelegate,
) {
    /**
     * Starts at EmptyState, so until init runs, observers see an empty list rather than Loading.
     */
    private val mutableDriverListState = MutableStateFlow<DriverListState>(DriverListState.EmptyState)
    val driverListState: StateFlow<DriverListState>
        get() = mutableDriverListState.asStateFlow()

    fun getCountryType(): CountryTypeModel = getSelectedCountryUseCase().type

    fun init() {
        viewModelScope.launch {
            mutableDriverListState.value = DriverListState.Loading
            loadDrivers()
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private suspend fun loadDrivers() {
        try {
            val list = interactor.loadDriver()
            if (list.isEmpty()) {
                mutableDriverListState.value = DriverListState.EmptyState
            } else {
                // The second sortedBy is stable, so drivers are grouped by driverType with names
                // ordered inside each group: (A, type 2), (B, type 2), (C, type 1) sorted by name,
                // then by type, becomes C, A, B.
                mutableDriverListState.value = DriverListState.DriverList(
                    list
                        .sortedBy { it.name }
                        .sortedBy { it.driverType },
                )
            }
        } catch (e: Exception) {
            // A failed load replaces any earlier list with Error and passes the exception to the
            // shared error handling.
            mutableDriverListState.value = DriverListState.Error
            performErrorValidation(e)
        }
    }

    @Suppress("TooGenericExceptionCaught")
    fun deleteDriver(item: DriverEntity) {
        viewModelScope.launch {
            try {
                mutableDriverListState.value = DriverListState.Loading
                // If the delete throws, loadDrivers is skipped and the state stays Error. Because
                // loadDrivers catches its own errors, the outer catch only handles failures from
                // the delete call.
                interactor.deleteDriver(item.wbID)
                loadDrivers()
            } catch (e: Exception) {
                mutableDriverListState.value = DriverListState.Error
                performErrorValidation(e)
            }
        }
    }

    override fun resourceProvider(): BaseServicesResourceProvider = resourceProvider

    sealed class DriverListState {
        object Loading : DriverListState()
        object EmptyState : DriverListState()
        data class DriverList(val driverList: List<DriverEntity>) : DriverListState()
        object Error : DriverListState()
    }

    fun isRu(): Boolean = selectedCountryUseCase().type == CountryTypeModel.RU
}
