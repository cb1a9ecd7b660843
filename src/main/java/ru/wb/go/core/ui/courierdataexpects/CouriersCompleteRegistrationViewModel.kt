/*
 * Requests the courier's registration status when the model is created and on each retry, and
 * turns the result into a navigation action for the screen. progressState frames each request,
 * with ProgressData set before the coroutine starts and Complete set in finally. An error response
 * is turned into RegData for the update-documents screen. A null response makes the choice from
 * TokenManager flags. The access-denied check runs after either branch, and every exception goes
 * to performErrorValidation.
 */
package ru.wb.go.core.ui.courierdataexpects

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.wb.go.core.domain.courierbilling.CourierBillingAccountSelectorResourceProvider
import ru.wb.go.core.domain.courierdataexpects.CourierDataExpectsInteractor
import ru.wb.go.core.domain.network.AppRemoteRepository
import ru.wb.go.core.domain.network.remote.model.AuthPartnerResponse
import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.managers.TokenManager
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider
import ru.wb.go.core.ui.auth.registration.universal.domain.data.RegData
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.SingleLiveEvent
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel

class CouriersCompleteRegistrationViewModel(
    private val courierDataExpectsInteractor: CourierDataExpectsInteractor,
    private val tokenManager: TokenManager,
    private val courierBillingAccountSelectorResourceProvider: CourierBillingAccountSelectorResourceProvider,
    private val getSelectedCountryUseCase: GetSelectedCountryUseCase,
    appRemoteRepository: AppRemoteRepository,
    errorValidationDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate
) : StatefulViewModel<Unit>(
    initialState = Unit,
    errorDelegate = errorValidationDelegate,
    yandexLogUseCaseDelegate = yandexLogUseCaseDelegate
) {

    override fun resourceProvider(): BaseServicesResourceProvider {
        return this.courierBillingAccountSelectorResourceProvider
    }

    /**
     * postValue calls made before the main thread delivers the pending one collapse into the last,
     * so NavigateToAccessDenied can replace an action posted earlier in the same run.
     */
    val navigationState = MutableLiveData<CourierDataExpectsNavAction>()
    val progressState = SingleLiveEvent<CourierDataExpectsProgressState>()

    /**
     * The status request is launched before the Firebase token is sent, and both happen once on
     * construction.
     */
    init {
        onUpdateStatusClick()
        appRemoteRepository.sendFirebaseTokenIfNecessary()
    }

    fun onUpdateStatusClick() {
        // This is set synchronously, unlike navigation, which is posted.
        progressState.value = CourierDataExpectsProgressState.ProgressData
        viewModelScope.launch {
            try {
                val response = courierDataExpectsInteractor.getStatus()
                when (response) {
                    is AuthPartnerResponse.Error -> {
                        // A missing docsUniversal map or a missing phone entry throws with a
                        // generic message, which the catch below routes to performErrorValidation,
                        // so no navigation is posted.
                        val phone = response.docsUniversal?.get("phone")
                            ?: throw Exception(courierBillingAccountSelectorResourceProvider.getSomethingWentWrongErrorMsg())
                        navigationState.postValue(
                            CourierDataExpectsNavAction.NavigateToUpdateDocumentsError(
                                docks = RegData(
                                    phone = phone,
                                    //if OOO, find in AuthPartnerResponse.documentsOoo
                                    universalFormType = if (response.documentsOoo != null) {
                                        "OOO"
                                    } else  { //otherwise, only when AuthPartnerResponse.documents is present
                                        // If documents is null, the form type stays null even when
                                        // docsUniversal holds a courierType entry; if courierType
                                        // is absent, it is null as well.
                                        response.documents?.let { response.docsUniversal?.get("courierType") }
                                    },
                                    universalRegData = response.docsUniversal
                                ),
                                errorMessage = response.message,
                                country = getSelectedCountryUseCase.invoke().type
                            )
                        )
                    }
                    // A null response means no error. If neither flag is set, nothing is posted
                    // here.
                    null -> {
                        when {
                            // This check comes first, so a user who both needs corrections and is
                            // a courier goes to NavigateToDataType.
                            tokenManager.isNeedCorrectDocuments() -> {
                                navigationState.postValue(CourierDataExpectsNavAction.NavigateToDataType)
                            }
                            tokenManager.isUserCourier() -> {
                                navigationState.postValue(CourierDataExpectsNavAction.NavigateToCouriers)
                            }
                        }
                    }
                }
                // This runs after both branches, including the error branch, so it can follow
                // another posted action.
                if (tokenManager.isAccessDenied()) {
                    navigationState.postValue(CourierDataExpectsNavAction.NavigateToAccessDenied)
                }
            } catch (th: Exception) {
                performErrorValidation(exception = th)
            } finally {
                // It runs on success and on failure, so the progress indicator is cleared after
                // every request.
                progressState.value = CourierDataExpectsProgressState.Complete
            }
        }
    }

    /**
     * These two states mark the start and end of a status request.
     */
    sealed class CourierDataExpectsProgressState {
        object Complete : CourierDataExpectsProgressState()
        object ProgressData : CourierDataExpectsProgressState()
    }

    sealed class CourierDataExpectsNavAction {
        object NavigateToAccessDenied : CourierDataExpectsNavAction()
        object NavigateToDataType : CourierDataExpectsNavAction()
        object NavigateToCouriers : CourierDataExpectsNavAction()
        /**
         * This holds the prefilled registration data, the server error message and the selected
         * country for the update-documents screen.
         */
        class NavigateToUpdateDocumentsError(
            val docks: RegData,
            val errorMessage: String,
            val country: CountryTypeModel
        ) : CourierDataExpectsNavAction()
    }
}
