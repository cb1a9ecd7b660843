/*
 * Builds a registration form chosen by the selected country and the form of cooperation,
 * optionally prefilled from earlier registration data, and then validates and submits what the
 * user enters. Entered values live in the regData map keyed by item id, while the state holds the
 * list of form items. `updateMap` writes into that map. `synchronizeFieldState` copies the map
 * back into the items' preValue. `sendToReg` validates the items in order, publishes the marked
 * list, strips mask characters and then either resubmits corrected documents or requests an SMS
 * code. `authError` handles a code that was already sent.
 */
package ru.wb.go.core.ui.auth.registration.universal.presentation

import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.launch
import ru.wb.go.core.domain.auth.CheckSmsInteractor
import ru.wb.go.core.domain.auth.captcha.CaptchaBody
import ru.wb.go.core.domain.network.remote.model.AuthPartnerResponse
import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.network.exceptions.ApiErrorModel
import ru.wb.go.core.ui.AuthResourceProvider
import ru.wb.go.core.ui.auth.registration.universal.domain.CountryRegFormUseCase
import ru.wb.go.core.ui.auth.registration.universal.domain.CountryRegFormUseCase.ValidationState
import ru.wb.go.core.ui.auth.registration.universal.domain.RegDataItem
import ru.wb.go.core.ui.auth.registration.universal.domain.data.RegData
import ru.wb.go.core.ui.auth.registration.universal.domain.differentcountryforms.armenia.ArmeniaIpUseCaseImpl
import ru.wb.go.core.ui.auth.registration.universal.domain.differentcountryforms.armenia.ArmeniaOooUseCaseImpl
import ru.wb.go.core.ui.auth.registration.universal.domain.differentcountryforms.russia.RussiaIpSmzUseCaseImpl
import ru.wb.go.core.ui.auth.registration.universal.domain.differentcountryforms.russia.RussiaOooUseCaseImpl
import ru.wb.go.core.ui.auth.registration.universal.presentation.holder.formatMask
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.mvvm.NavigationAction
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel

/**
 * A non-null docks.universalRegData switches the screen into corrected-documents mode, where the
 * form is prefilled and submission goes through correctDocuments instead of the SMS request.
 */
class UniversalRegistrationViewModel(
    private val docks: RegData?,
    private val formOfCooperation: String?,
    private val interactor: CheckSmsInteractor,
    private val resourceProvider: AuthResourceProvider,
    private val getSelectedCountryUseCase: GetSelectedCountryUseCase,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) :
    StatefulViewModel<UniversalRegistrationState>
        (UniversalRegistrationState(), errorDelegate, yandexLogUseCaseDelegate) {

    /**
     * Postfix increment, so the first synchronizeFieldState writes 0 into state.counter, the next
     * writes 1, and so on; each sync therefore produces a state with a different counter.
     */
    private var counterSync: Int = 0

    /**
     * DOCUMENTS is set once in init when the whole form is built; LIST is set whenever existing
     * items are re-emitted after validation or synchronization.
     */
    enum class ChangeStateType {
        LIST, DOCUMENTS
    }

    /**
     * Decides the submission path in sendToReg and whether authError reacts to CODE_SENT, which it
     * does only for FirstRegistration.
     */
    sealed class RegistrationState {
        class CorrectDocuments(val docks: RegData) : RegistrationState()
        object FirstRegistration : RegistrationState()
    }

    sealed class RegState : NavigationAction {
        object Error : RegState()

        object Idle : RegState()
        object Loading : RegState()
        object NavigateToCourier : RegState()
        class NavigateToSms(val regData: RegData) : RegState()
        object NavigateToOfferta: RegState()
        class IncorrectDocumentsError(val message: String) : RegState()
    }

    private var firebaseToken: String? = null
    /**
     * Holds the current value of every input, keyed by item id; the items' preValue only catch up
     * with it when synchronizeFieldState runs.
     */
    private var regData: MutableMap<String, String> = mutableMapOf()

    companion object {
        private const val CODE_SENT = "CODE_SENT"
        // A PopUpWindowNds value equal to this constant fails validation in sendToReg, while an
        // absent value passes.
        private const val NOT_SPECIFIED = "Не указано"
    }

    init {
        val country: CountryTypeModel = getSelectedCountryUseCase.invoke().type

        // RU with "SE" or "IP" gives RussiaIpSmzUseCaseImpl and RU with "OOO" gives
        // RussiaOooUseCaseImpl; AM with "IP" or "OOO" gives the Armenian variants. Any other pair,
        // e.g. AM with "SE", yields null, and the form then becomes an empty list.
        val countryRegFormUseCase: CountryRegFormUseCase? = when (country) {
            CountryTypeModel.RU -> {
                when (formOfCooperation) {
                    "SE", "IP" -> {
                        RussiaIpSmzUseCaseImpl()
                    }

                    "OOO" -> {
                        RussiaOooUseCaseImpl()
                    }

                    else -> {
                        null
                    }
                }
            }

            CountryTypeModel.AM -> {
                when (formOfCooperation) {
                    "IP" -> {
                        ArmeniaIpUseCaseImpl()
                    }

                    "OOO" -> {
                        ArmeniaOooUseCaseImpl()
                    }

                    else -> {
                        null
                    }
                }
            }

            else -> {
                null
            }
        }

        // The token arrives asynchronously; until a successful callback firebaseToken stays null
        // and sendToReg sends an empty string as the captcha token.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                firebaseToken = task.result.toString()
            } else {
                return@addOnCompleteListener
            }
        }

        // Prefill mode: each item takes its previous value from docks.universalRegData, with a
        // missing key becoming "".
        val form = if (docks?.universalRegData != null) {
            (countryRegFormUseCase?.getForm())?.map { regField ->
                when (regField) {
                    is RegDataItem.Field -> {
                        // Values are reformatted with the mask only when the field also sets
                        // isItNecessaryFormatByMask, since sendToReg may have stored them stripped
                        // of mask characters.
                        val prevValue = if (regField.mask != null && regField.isItNecessaryFormatByMask) {
                            docks.universalRegData[regField.id].orEmpty().formatMask(regField.mask)
                        } else {
                            docks.universalRegData[regField.id].orEmpty()
                        }

                        regField.copy(preValue = prevValue)

                    }

                    is RegDataItem.Offer -> {
                        // The form's own Offer item is discarded and replaced by a new Offer
                        // constructed with true.
                        RegDataItem.Offer(true)
                    }

                    is RegDataItem.Title -> regField

                    is RegDataItem.Phone -> {
                        // A phone carried over from the previous pass blocks the field, so a
                        // non-empty previous number cannot be edited.
                        val prevValue = docks.universalRegData[regField.id].orEmpty()
                        regField.copy(
                            preValue = prevValue,
                            isFieldBlocked = prevValue.isNotEmpty()
                        )
                    }

                    is RegDataItem.RadioButtonItem -> {
                        regField.copy(preValue = docks.universalRegData[regField.id].orEmpty())
                    }

                    is RegDataItem.PopUpWindowNds -> {
                        regField.copy(preValue = docks.universalRegData[regField.id].orEmpty())
                    }
                }
            }.orEmpty()

        } else {
            countryRegFormUseCase?.getForm().orEmpty()
        }

        // Only IdValueItem items get map entries; with duplicate ids associateBy keeps the last
        // item, and a null preValue is stored as "".
        regData = form.filterIsInstance<RegDataItem.IdValueItem>()
            .associateBy { it.id }
            .mapValuesTo(mutableMapOf()) { it.value.preValue.orEmpty() }

        updateState {
            state.copy(
                changeStateType = ChangeStateType.DOCUMENTS,
                allCountryList = form,
                documentsCorrectState = if (docks?.universalRegData == null) {
                    RegistrationState.FirstRegistration
                } else {
                    RegistrationState.CorrectDocuments(docks)
                }
            )
        }
    }

    /**
     * Called on each input change; stores the raw value, and for Russian OOO forms may trigger a
     * lookup that fills other fields.
     */
    fun updateMap(id: String, value: String) {
        regData[id] = value
        if (getSelectedCountryUseCase.invoke().type == CountryTypeModel.RU && formOfCooperation == "OOO" && (id == "inn" || id == "phone")) {
            // Requires an INN of exactly 10 characters and a phone with exactly 11 digits, e.g.
            // "+7 (900) 123-45-67" counts 11 digits and qualifies, while "900 123-45-67" counts 10
            // and does not.
            if (regData["inn"]?.length == 10 && regData["phone"]?.filter { it.isDigit() }?.length == 11) {
                viewModelScope.launch {
                    try {
                        val data =
                            interactor.checkOooData(regData["inn"]!!, regData["phone"]!!.filter { it.isDigit() })
                        // A null result leaves name, address and kpp untouched, but the items are
                        // still synchronized.
                        if (data != null) {
                            regData["name"] = data.name
                            regData["address"] = data.address
                            regData["kpp"] = data.kpp
                        }
                        // Without this the looked-up values would sit only in regData and never
                        // reach the displayed items.
                        synchronizeFieldState()
                    } catch (ex: Exception) {
                        // Errors from the lookup are routed to the shared error handling instead
                        // of escaping the coroutine.
                        performErrorValidation(ex)
                    }
                }
            }
        }
    }

    fun sendToReg() {
        var isValid = true
        val iterator: Iterator<RegDataItem> = state.allCountryList.iterator()
        val list: MutableList<RegDataItem> = ArrayList<RegDataItem>(
            state.allCountryList.size
        )
        while (iterator.hasNext()) {
            var regDataItem: RegDataItem = iterator.next()
            if (regDataItem is RegDataItem.Field) {
                // After the first invalid item, later items are copied unchanged, so only the
                // first error is marked and later items keep whatever error they had before.
                if (isValid) {
                    // A Field without a validation predicate counts as Empty, which does not fail
                    // the form.
                    val state = regDataItem.validationPredicate?.invoke(regData[regDataItem.id].orEmpty(), false, true)
                        ?: ValidationState.Empty
                    if (state is ValidationState.Error) {
                        isValid = false
                    }

                    regDataItem = regDataItem.copy(error = state)
                }

            } else if (regDataItem is RegDataItem.Phone) {
                if (isValid) {
                    val state =
                        regDataItem.validationPredicate.invoke(regData[regDataItem.id].orEmpty(), false, true) ?: ValidationState.Empty
                    if (state is ValidationState.Error) {
                        isValid = false
                    }
                    regDataItem = regDataItem.copy(error = state)
                }
            } else if (regDataItem is RegDataItem.PopUpWindowNds) {
                if (isValid) {
                    val isNotSpecified = regData[regDataItem.id] == NOT_SPECIFIED
                    if (isNotSpecified) {
                        isValid = false
                    }
                    regDataItem = regDataItem.copy(error = isNotSpecified)
                }
            }

            list.add(regDataItem)
        }
        val phone = regData["phone"]

        // The marked list is published before any network call, so validation errors show even
        // when no request is sent.
        updateState {
            state.copy(
                changeStateType = ChangeStateType.LIST,
                allCountryList = list
            )
        }

        // Submission also starts when validation failed but no phone entry exists; the null check
        // below then throws and the Error path runs.
        if (isValid || phone == null) {
            viewModelScope.launch {
                try {
                    // Reads the list published just above, so the loop sees the same items that
                    // were validated.
                    val iterator: Iterator<RegDataItem> = state.allCountryList.iterator()
                    while (iterator.hasNext()) {
                        val regDataItem: RegDataItem = iterator.next()
                        // Fields that store raw input get the mask's literal characters removed
                        if (regDataItem is RegDataItem.Field && regDataItem.isDeleteMask && regDataItem.mask != null) {
                            // Every non-'#' character of the mask is removed from the value, e.g.
                            // mask "###-###" turns "123-456" into "123456"; the result overwrites
                            // regData, so later code sees the stripped value.
                            val maskChars = regDataItem.mask.replace("#", "").toCharArray()
                            // Fields with no stored value are skipped rather than creating an
                            // entry.
                            var formatedMask = regData[regDataItem.id] ?: continue
                            maskChars.forEach { formatedMask = formatedMask.replace(it.toString(), "") }
                            regData[regDataItem.id] = formatedMask
                        }
                    }

                    // Loading is emitted only after stripping, immediately before the phone check
                    // and the request.
                    sendNavigationAction(RegState.Loading)
                    if (phone == null || phone.isEmpty()) throw Exception()

                    if (state.documentsCorrectState is RegistrationState.CorrectDocuments) {
                        // "IP" or "SE" maps to "SE" only when regData holds courierType "SE",
                        // otherwise to "IP"; "OOO" maps to "CO"; any other type, including null,
                        // throws and ends in the Error path.
                        val courierType = when (docks?.universalFormType) {
                            "IP", "SE" -> if (regData["courierType"] == "SE") "SE" else "IP"
                            "OOO" -> "CO"
                            else -> throw Exception(resourceProvider.getSomethingWentWrongErrorMsg())
                        }

                        // plus builds a new map, so the courierType override is sent without being
                        // written into regData.
                        val map = regData.plus(mapOf("courierType" to courierType))

                        // A null response is treated as success and leads to the courier screen;
                        // an Error response shows its message to the user.
                        when (val res = interactor.correctDocuments(map)) {
                            null -> {
                                sendYaSingleLog(getScreenTAG(), "ManualRegistration")
                                sendNavigationAction(RegState.NavigateToCourier)
                            }

                            is AuthPartnerResponse.Error -> {
                                sendNavigationAction(
                                    RegState.IncorrectDocumentsError(
                                        res.message
                                    )
                                )
                            }
                        }

                    } else {
                        val response = interactor.sendRegSms(
                            phone = phone,
                            CaptchaBody(token = firebaseToken.orEmpty())
                        )

                        // ttl falls back to 60 when the response has none, and the form type is
                        // passed on so a later pass can build the same form again.
                        val regDataForTable = RegData(
                            phone = phone,
                            ttl = response.ttl ?: 60,
                            captcha = response.captcha,
                            authMethod = response.authMethod,
                            isCodeSent = false,
                            sticker = response.sticker,
                            universalRegData = regData,
                            universalFormType = formOfCooperation
                        )

                        sendNavigationAction(RegState.NavigateToSms(regDataForTable))
                    }

                    // Idle is sent after the navigation action, so the UI leaves the loading state
                    // once the request is done.
                    sendNavigationAction(RegState.Idle)
                } catch (ex: Exception) {
                    // authError is the custom handler; its true result lets performErrorValidation
                    // apply default handling, and a null error also yields false.
                    sendNavigationAction(RegState.Error)
                    performErrorValidation(ex, null, { error ->
                        if (error != null) {
                            authError(
                                error,
                                regData,
                                phone!!
                            )
                        } else {
                            false
                        }
                    })
                }
            }
        }
    }

    /**
     * Returns false only for a CODE_SENT error during first registration, after navigating to the
     * SMS screen with isCodeSent true; every other error returns true for default handling.
     */
    fun authError(
        apiErrorModel: ApiErrorModel,
        universalRegData: Map<String, String>,
        phoneNumber: String
    ): Boolean {
        var isNeedDefaultHandle: Boolean = true
        if (apiErrorModel.error != null &&
            apiErrorModel.error!!.code == CODE_SENT && state.documentsCorrectState is RegistrationState.FirstRegistration
        ) {
            isNeedDefaultHandle = false

            // Uses the TTL from the error payload, or 60 when the payload has none.
            val ttl = apiErrorModel.error?.data?.ttl ?: 60
            val regDataForTable = RegData(
                phone = phoneNumber,
                ttl = ttl,
                captcha = null,
                authMethod = null,
                isCodeSent = true,
                sticker = null,
                universalRegData = universalRegData
            )
            sendNavigationAction(RegState.NavigateToSms(regDataForTable))
        }
        return isNeedDefaultHandle
    }

    /**
     * Synchronizing first stores the typed values in the items, so the form keeps them after the
     * offer screen.
     */
    fun goToOfferta() {
        synchronizeFieldState()
        sendNavigationAction(RegState.NavigateToOfferta)
    }

    /**
     * Replaces each input item's preValue with its regData entry, which is null when the map has
     * no key for that id; Offer and Title items pass through unchanged.
     */
    private fun synchronizeFieldState() {
        updateState {
            state.copy(
                changeStateType = ChangeStateType.LIST,
                allCountryList = state.allCountryList.map { regField ->
                    when (regField) {
                        is RegDataItem.Field -> {
                            regField.copy(preValue = regData[regField.id])
                        }

                        is RegDataItem.Offer, is RegDataItem.Title -> {
                            regField
                        }

                        is RegDataItem.Phone -> {
                            regField.copy(preValue = regData[regField.id])
                        }

                        is RegDataItem.RadioButtonItem -> {
                            regField.copy(preValue = regData[regField.id])
                        }

                        is RegDataItem.PopUpWindowNds -> {
                            regField.copy(preValue = regData[regField.id])
                        }
                    }
                },
                counter = counterSync++,
            )
        }
    }
}
