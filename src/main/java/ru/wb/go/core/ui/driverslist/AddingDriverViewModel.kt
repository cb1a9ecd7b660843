/*
 * Collects a new driver's details, checks them when the selected country's adding type is RU, then
 * asks the interactor to send an SMS to the driver and publishes the outcome through
 * addingDriverState. Field checks run through validateFieldIsNotOkay, which takes an error text
 * from returnTextOfError and writes one slot of the FieldValidation snapshot in
 * fieldsValidationState. The selected country is shared state: it decides whether checks run and
 * which code is put before the phone number, so setCountryType should be called before input is
 * checked. The Firebase token arrives asynchronously and is sent with whatever value it holds when
 * addDriver runs.
 */
package ru.wb.go.core.ui.driverslist

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.wb.go.core.data.repo.resource_provider.CourierBillingResourceProvider
import ru.wb.go.core.domain.driverslist.interactor.DriverInteractor
import ru.wb.go.core.domain.selectcountry.CountryAddingDriverTypeModel
import ru.wb.go.core.domain.selectcountry.CountryModel
import ru.wb.go.core.domain.usecase.GetAllCountryUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider
import ru.wb.go.core.ui.auth.state.NumberPhoneUIState
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.SingleLiveEvent
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import java.util.regex.Pattern

class AddingDriverViewModel(
    private val interactor: DriverInteractor,
    private val resourceProvider: CourierBillingResourceProvider,
    getAllCountryUseCase: GetAllCountryUseCase,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate
) : StatefulViewModel<Unit>(Unit, errorDelegate, yandexLogUseCaseDelegate) {

    /**
     * Written only as a side effect of checking the phone field, holding that field's digits.
     */
    private var phone: String? = null
    /**
     * matches() requires the whole text to fit, so "Анна-Мария" passes while "Anna" or "Анна1"
     * fails; Ё and ё are listed separately because they fall outside the А-я range.
     */
    private val cyrillic: Pattern =
        Pattern.compile("[-А-яЁё `']+")
    /**
     * first() throws if the use case returns an empty list.
     */
    private var typeCountryAddingDriver: CountryModel = getAllCountryUseCase.invoke().first()

    val addingDriverState = MutableStateFlow<AddingDriverState>(AddingDriverState.Idle)


    /**
     * Every slot starts as Succses, so no error shows before the first check.
     */
    private val _fieldsValidationState = MutableStateFlow(FieldValidation())
    private val _stateUI = SingleLiveEvent<NumberPhoneUIState>()

    /**
     * Stays empty until the Firebase task below completes, and is set back to empty if that task
     * fails.
     */
    private var fbToken: String = ""

    init {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            fbToken = if (task.isSuccessful) {
                task.result.toString()
            } else {
                ""
            }
        }
    }

    val stateUI: LiveData<NumberPhoneUIState> get() = _stateUI
    val fieldsValidationState: Flow<FieldValidation> get() = _fieldsValidationState

    /**
     * Passes isFocus as false, so any Error produced here carries false.
     */
    fun focusChanged(text: String?, fieldError: FieldName) {
        validateFieldIsNotOkay(text, fieldError, false)
    }

    private fun validateFieldIsNotOkay(
        text: String?,
        fieldError: FieldName,
        isFocus: Boolean = true
    ): Boolean {
        // For other country types no slot is written, so the UI keeps its previous field states.
        if (typeCountryAddingDriver.typeAddingDriver != CountryAddingDriverTypeModel.RU)
            return true
        // A null result means the field passed its rule.
        val ret = returnTextOfError(text, fieldError)
        // copy replaces only the slot for this field; all other slots keep their current states.
        _fieldsValidationState.value = when (fieldError) {
            FieldName.ErrorSuname ->
                _fieldsValidationState.value.copy(
                    surname = if (ret != null) {
                        ValidationState.Error(ret, isFocus)
                    } else {
                        ValidationState.Succses
                    }
                )
            FieldName.ErrorName ->
                _fieldsValidationState.value.copy(
                    name = if (ret != null) {
                        ValidationState.Error(ret, isFocus)
                    } else {
                        ValidationState.Succses
                    }
                )

            FieldName.ErrorPAtronymic ->
                _fieldsValidationState.value.copy(
                    patronymic = if (ret != null) {
                        ValidationState.Error(ret, isFocus)
                    } else {
                        ValidationState.Succses
                    }
                )

            FieldName.ErrorPassportNumber ->
                _fieldsValidationState.value.copy(
                    passportNumber = if (ret != null) {
                        ValidationState.Error(ret, isFocus)
                    } else {
                        ValidationState.Succses
                    }
                )
            FieldName.ErrorPassportSeries ->
                _fieldsValidationState.value.copy(
                    passportSeries = if (ret != null) {
                        ValidationState.Error(ret, isFocus)
                    } else {
                        ValidationState.Succses
                    }
                )
            FieldName.ErrorNumber ->
                _fieldsValidationState.value.copy(
                    phoneNumber = if (ret != null) {
                        ValidationState.Error(ret, isFocus)
                    } else {
                        ValidationState.Succses
                    }
                )

        }
        // True means the field failed, which addDriver uses to stop early.
        return ret != null
    }

    /**
     * Surname and name must be non-empty and fully Cyrillic, patronymic may be empty but must be
     * Cyrillic if given, the phone needs at least ten digits, and passport series and number need
     * at least four and six characters.
     */
    private fun returnTextOfError(text: String?, fieldError: FieldName): String? {

        if (fieldError == FieldName.ErrorSuname) {
            return if (text.isNullOrEmpty()) {
                resourceProvider.getEmptyFieldErrorMsg()
            } else if (!cyrillic.matcher(text).matches()) {
                resourceProvider.getFieldInputOnlyRussianLettersErrorMsg()
            } else {
                null
            }
        } else if (fieldError == FieldName.ErrorName) {
            return if (text.isNullOrEmpty()) {
                resourceProvider.getEmptyFieldErrorMsg()
            } else if (!cyrillic.matcher(text).matches()) {
                resourceProvider.getFieldInputOnlyRussianLettersErrorMsg()
            } else {
                null
            }
        } else if (fieldError == FieldName.ErrorPAtronymic) {
            return if (text.isNullOrEmpty()) {
                null
            } else if (!cyrillic.matcher(text).matches()) {
                resourceProvider.getFieldInputOnlyRussianLettersErrorMsg()
            } else {
                null
            }
        } else if (fieldError == FieldName.ErrorNumber) {
            // Only digits count, so "+7 (912) 345-67-89" becomes "79123456789" (11 digits, passes)
            // while "912-34" becomes "91234" (5 digits, fails).
            phone = text?.filter { it.isDigit() } ?: ""
            return if (phone.isNullOrEmpty() || phone!!.length < 10) {
                resourceProvider.getIncorrectFieldErrorMsg()
            } else {
                null
            }
        } else if (fieldError == FieldName.ErrorPassportNumber) {
            // Length is measured on the raw text, so any characters count toward the six.
            return if (text.isNullOrEmpty() || text.length < 6) {
                resourceProvider.getFieldInputNotFullErrorMsg()
            } else {
                null
            }
        } else if (fieldError == FieldName.ErrorPassportSeries) {
            return if (text.isNullOrEmpty() || text.length < 4) {
                resourceProvider.getFieldInputNotFullErrorMsg()
            } else {
                null
            }
        }

        // A FieldName without a rule above is treated as valid.
        return null
    }

    fun addDriver(
        name: String?,
        surname: String?,
        patronymic: String? = "",
        phoneNumber: String?,
        passportSeries: String?,
        passportNumber: String?,
        numDocs: String?
    ) {
        if (typeCountryAddingDriver.typeAddingDriver == CountryAddingDriverTypeModel.RU) {
            // The || chain stops at the first failing field, so only that field and the ones
            // checked before it get new states; with both a bad phone and a bad surname, only the
            // phone shows an error.
            if (validateFieldIsNotOkay(
                    phoneNumber,
                    FieldName.ErrorNumber,
                    false
                ) || validateFieldIsNotOkay(
                    surname,
                    FieldName.ErrorSuname,
                    false
                ) || validateFieldIsNotOkay(
                    name,
                    FieldName.ErrorName,
                    false
                ) || validateFieldIsNotOkay(
                    patronymic,
                    FieldName.ErrorPAtronymic,
                    false
                ) || validateFieldIsNotOkay(
                    passportSeries,
                    FieldName.ErrorPassportSeries,
                    false
                ) || validateFieldIsNotOkay(
                    passportNumber,
                    FieldName.ErrorPassportNumber,
                    false
                ) ||passportSeries.isNullOrEmpty()  || passportNumber.isNullOrEmpty()
            ) return
        }
        // Checked for every country type; outside RU these three are the only required fields.
        if (surname.isNullOrEmpty() || name.isNullOrEmpty()  || phoneNumber.isNullOrEmpty()) return

        // The country code is joined before filtering, so a code of "+7" with "912 345-67-89"
        // gives "79123456789".
        val phoneNumber =
            (typeCountryAddingDriver.countryCode + phoneNumber).filter { it.isDigit() }
        // Loading is published before the coroutine starts, so the UI sees it before the request
        // runs.
        addingDriverState.value = AddingDriverState.Loading

        viewModelScope.launch {
            try {
                // The value returned by the interactor is kept as smsInfo, isCodeSent starts
                // false, and an empty numDocs is passed as null.
                interactor.sendSmsToDriver(
                    phoneNumber,
                    fbToken
                ).let { token ->
                    addingDriverState.value = AddingDriverState.NavigateToSuccess(
                        data = DriverData(
                            name, surname, patronymic ?: "", phoneNumber,
                            passportSeries, passportNumber, numDocs.takeUnless { it.isNullOrEmpty() },
                            fbToken = fbToken, isCodeSent = false, smsInfo = token
                        )
                    )

                }
            } catch (ex: Exception) {
                // Error is published first, then the base class handles the exception itself.
                addingDriverState.value = AddingDriverState.Error
                performErrorValidation(ex)
            }
        }
    }

    /**
     * Returns the flow to Idle so the same success or error is not handled again.
     */
    fun clearState() {
        addingDriverState.value = AddingDriverState.Idle
    }

    /**
     * Gives the base class this provider for its own messages.
     */
    override fun resourceProvider(): BaseServicesResourceProvider = resourceProvider

    fun setCountryType(typeAddingDriver: CountryModel?) {
        // A null argument keeps the current country.
        if (typeAddingDriver == null) return
        this.typeCountryAddingDriver = typeAddingDriver
    }

    /**
     * Each object picks both the rule in returnTextOfError and the slot in FieldValidation.
     */
    sealed class FieldName {
        object ErrorSuname : FieldName()
        object ErrorName : FieldName()
        object ErrorPAtronymic : FieldName()
        object ErrorNumber : FieldName()

        object ErrorPassportSeries : FieldName()
        object ErrorPassportNumber : FieldName()
    }

    /**
     * Immutable snapshot of all six field states; each check replaces it with a copy.
     */
    data class FieldValidation(
        val surname: ValidationState = ValidationState.Succses,
        val name: ValidationState = ValidationState.Succses,
        val patronymic: ValidationState = ValidationState.Succses,
        val phoneNumber: ValidationState = ValidationState.Succses,
        val passportSeries: ValidationState = ValidationState.Succses,
        val passportNumber: ValidationState = ValidationState.Succses
    )

    sealed class ValidationState {
        /**
         * isFocus is passed through from the caller; both callers shown pass false.
         */
        class Error(val errorText: String, val isFocus: Boolean) : ValidationState()
        object Succses : ValidationState()
    }
}
