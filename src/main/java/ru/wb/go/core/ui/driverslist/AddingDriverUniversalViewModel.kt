/*
 * Drives the universal add-driver form. At creation it picks a country-specific form from the
 * selected country, seeds a value map from the form's pre-filled items, and puts the form into
 * state. The screen writes edits into that map through updateMap. sendToReg checks the items in
 * order against the map and writes the error marks back into state. When no item failed, it
 * requests an SMS for the phone value and emits Loading, then either NavigateToSuccess with the
 * response and all entered data, or Error.
 */
package ru.wb.go.core.ui.driverslist

import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.launch
import ru.wb.go.core.data.repo.resource_provider.CourierBillingResourceProvider
import ru.wb.go.core.domain.driverslist.interactor.DriverInteractor
import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.auth.registration.universal.domain.CountryRegFormUseCase
import ru.wb.go.core.ui.auth.registration.universal.domain.RegDataItem
import ru.wb.go.core.ui.auth.registration.universal.domain.differentcountryforms.armenia.ArmeniaIpUseCaseImpl
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel

class AddingDriverUniversalViewModel(
    private val driverInteractor: DriverInteractor,
    private val resourceProvider: CourierBillingResourceProvider,
    getSelectedCountryUseCase: GetSelectedCountryUseCase,
    errorValidationDelegate: ErrorValidationDelegate,
    yandexLogUseCase: YandexLogUseCaseDelegate
) : StatefulViewModel<UniversalRegistrationState>(
    UniversalRegistrationState(),
    errorValidationDelegate,
    yandexLogUseCase
) {

    private var firebaseToken: String? = null

    /**
     * Values keyed by form item id. Each IdValueItem's preValue, or an empty string, is stored
     * here in init, then overwritten by updateMap and passed whole into AddingData on success.
     */
    private var regData = mutableMapOf<String, String>()

    init {
        val countryType = getSelectedCountryUseCase().type
        // Only Armenia maps to a form here; for any other country the use case is null and the
        // form stays empty.
        val regFormUseCase: CountryRegFormUseCase? = when (countryType) {
            CountryTypeModel.AM -> ArmeniaIpUseCaseImpl(isAddingDriver = true)
            else -> null
        }
        // The token arrives asynchronously and is stored only when the task succeeds; a failed
        // task leaves it null.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->

            if (!task.isSuccessful) {
                return@addOnCompleteListener
            }
            firebaseToken = task.result.toString()

        }

        val form = regFormUseCase?.getForm() ?: emptyList()
        regData = form.filterIsInstance<RegDataItem.IdValueItem>()
            .associateTo(mutableMapOf()) { it.id to (it.preValue ?: "") }

        updateState {
            state.copy(
                allCountryList = form
            )
        }
    }

    fun updateMap(id: String, value: String) {
        regData[id] = value
    }

    fun sendToReg() {
        // Stays true until the first invalid item; items after it are returned unchanged, so only
        // one new error is marked. Example: with fields A valid, B invalid and C invalid, A and B
        // get fresh states and C keeps its old one.
        var needFilter = true

        val list = state.allCountryList.map {
            when (it) {
                is RegDataItem.Field -> if (needFilter) {
                    // A field without a predicate counts as Empty, which is not an Error, so it
                    // passes.
                    val state = it.validationPredicate
                        ?.invoke(regData[it.id].orEmpty(), false, true)
                        ?: CountryRegFormUseCase.ValidationState.Empty

                    if (state is CountryRegFormUseCase.ValidationState.Error) {
                        needFilter = false
                    }
                    it.copy(error = state)
                } else it
                is RegDataItem.Phone -> if (needFilter) {
                    val state = it.validationPredicate(regData[it.id].orEmpty(), false, true)
                        ?: CountryRegFormUseCase.ValidationState.Empty

                    if (state is CountryRegFormUseCase.ValidationState.Error) {
                        needFilter = false
                    }
                    it.copy(error = state)
                } else it
                is RegDataItem.PopUpWindowNds -> if (needFilter) {
                    // The pop-up item fails only when its stored value equals NOT_SPECIFIED.
                    val isError = regData[it.id] == NOT_SPECIFIED
                    if (isError) {
                        needFilter = false
                    }
                    it.copy(error = isError)
                } else it
                else -> it
            }
        }

        val phoneValue = regData["phone"]

        // State gets the marked list before the early return, so errors show even when nothing is
        // sent.
        updateState { state.copy(allCountryList = list) }
        if (!needFilter) return
        viewModelScope.launch {
            try {
                sendNavigationAction(AddingDriverUniversalNavigateState.Loading)
                // A failure in the request or in the Long conversion below lands in the catch,
                // which emits Error and hands the exception to performErrorValidation.
                val response = driverInteractor.sendSmsToDriver(phoneValue!!)
                sendNavigationAction(
                    AddingDriverUniversalNavigateState.NavigateToSuccess(
                        AddingData(
                            mw = response.mw,
                            phoneNumber = phoneValue.toLong(),
                            universalAddingData = regData
                        )
                    )
                )
            } catch (error: Exception) {
                sendNavigationAction(AddingDriverUniversalNavigateState.Error)
                performErrorValidation(error)
            }
        }
    }

    companion object {
        private const val NOT_SPECIFIED = "Не указано"
    }

}
