/*
 * Drives the OAuth screen. It posts to navigationState whether the interactor reports its sign-in
 * as available. When that sign-in is chosen, it logs a metric and then posts an Intent for the
 * screen to launch. A separate coroutine sends an authorization code to the other interactor. It
 * also exposes the selected country type.
 */
package ru.wb.go.core.ui.auth.oauth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.wb.go.core.data.repo.auth.banks.AlfaInteractor
import ru.wb.go.core.data.repo.auth.banks.TinkoffInteractor
import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.network.api.app.AlphaTokenRequest
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel

class OauthViewModel(
    private val getSelectedCountryUseCase: GetSelectedCountryUseCase,
    private val tinkoffInteractor: TinkoffInteractor,
    private val alfaInteractor: AlfaInteractor,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate
) : StatefulViewModel<Unit>(
    Unit, errorDelegate, yandexLogUseCaseDelegate
) {

    /**
     * It is assigned through value, so these methods must be called on the main thread. Each
     * assignment notifies the current observers, even when the same state is posted twice.
     */
    val navigationState = MutableLiveData<OauthNavigationState>()

    fun initTinkoffIdAuth() {
        // Availability is queried again on every call and is not cached.
        navigationState.value = if(tinkoffInteractor.isAvailable()) {
            OauthNavigationState.TinkOn
        } else {
            OauthNavigationState.TinkOff
        }
    }
    
    fun oauthTinkoff() {
        // The metric is sent before the Intent is built, so it is logged even if building the
        // Intent fails.
        sendMetric("Tinkoff")
        navigationState.value = OauthNavigationState.GotoTinkoff(tinkoffInteractor.createIntentUriIntent())
    }

    fun getAlphaToken(code: String) {
        // It runs in viewModelScope, so the request is cancelled when the view model is cleared.
        viewModelScope.launch {
            alfaInteractor.getAlphaToken(
                AlphaTokenRequest(
                    "authorization_code",
                    code,
                    "YOUR_CLIENT_ID",
                    "YOUR_CLIENT_SECRET",
                    "https://oauth-redirect.example&scope=openid%20%20profile%20birthplace%20phone%20%20inn%20identitydocument%20snils%20address_fl%20identitydocumentdetails&state=1234124124124\"",
                    ""
                )
            )
        }
    }


    fun getCountryTypeModel(): CountryTypeModel {
        // The use case is invoked on every call, so this reflects the country selected at that
        // moment.
        return getSelectedCountryUseCase().type
    }

    fun sendMetric(rega: String) {
        // The argument is appended to a fixed prefix, so "Tinkoff" becomes
        // "RegistrationPress-Tinkoff".
        sendYaEvent("RegistrationPress-$rega")
    }
}
