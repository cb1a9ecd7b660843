/*
 * Drives the courier agreement screen by publishing navigation states through LiveData. On
 * creation it starts in Loading, reads the stored order, then moves to InitScreen for an MsOrder
 * and OfferWebView otherwise. Click handlers set later states, and the cached order check decides
 * where the combined completion click goes.
 */
package ru.wb.go.core.ui.courieragreement

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import ru.wb.go.core.domain.db.courier.OrderEntity
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel

class CourierAgreementViewModel(
    private val countryRepository: CourierLocalRepository,
    private val getSelectedCountryUseCase: GetSelectedCountryUseCase,
    errorValidationDelegate: ErrorValidationDelegate,
    yandexLogUseCase: YandexLogUseCaseDelegate
) : StatefulViewModel<Unit>(
    Unit,
    errorValidationDelegate,
    yandexLogUseCase
) {

    /**
     * Stays false until the launched order lookup finishes, so an earlier
     * onCompleteIfOrderNowClick goes straight to Complete.
     */
    var isOrderNow = false

    val navigationState =
        MutableLiveData<CourierAgreementNavigationState>(CourierAgreementNavigationState.Loading)

    init {
        // The order is read asynchronously, so observers see Loading until this coroutine sets the
        // first real state.
        viewModelScope.launch {
            val order = countryRepository.getOrder()
            isOrderNow = order is OrderEntity.MsOrder
            navigationState.value = if (isOrderNow) {
                CourierAgreementNavigationState.InitScreen
            } else {
                CourierAgreementNavigationState.OfferWebView
            }
        }
    }

    fun onCompleteClick() {
        navigationState.value = CourierAgreementNavigationState.Complete
    }

    fun countryType(): CountryTypeModel {
        return getSelectedCountryUseCase().type
    }

    /**
     * With a pending MsOrder this returns to InitScreen instead of finishing; otherwise the
     * agreement completes.
     */
    fun onCompleteIfOrderNowClick() {
        navigationState.value = if (isOrderNow) {
            CourierAgreementNavigationState.InitScreen
        } else {
            CourierAgreementNavigationState.Complete
        }
    }

    fun onOfferWebViewClick() {
        navigationState.value = CourierAgreementNavigationState.OfferWebView
    }
}
