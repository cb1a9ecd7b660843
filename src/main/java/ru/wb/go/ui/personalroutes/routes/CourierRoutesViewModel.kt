/*
 * Holds the state of a courier routes screen: the enabled route types with their labels, and how
 * the car number is shown (text, color and style). On creation it loads the routes and, in the
 * same coroutine, formats the stored car number. Setting a car number saves it through the use
 * case first. On success it is also stored in the user manager and the display is refreshed. On
 * failure an error dialog is built from the response's error body. Navigation actions cover
 * changing the car number, going back and blocking the screen. The delivery type chooses the order
 * type code.
 */
package ru.wb.go.ui.personalroutes.routes

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.wb.go.R
import ru.wb.go.core.domain.db.courier.OrderTypes
import ru.wb.go.core.domain.interactors.routes.PersonalRoutesInteractor
import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.domain.usecase.CarInfoUseCase
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.CarInfo
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.network.api.refreshtoken.ErrorResponse
import ru.wb.go.core.ui.base.BaseError
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.corutine.launchJob
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.ui.dialogs.DialogInfoStyle
import ru.wb.go.core.utils.formatter.carnumber.CarNumberUtils
import ru.wb.go.ui.personalroutes.routes.actions.BlockScreen
import ru.wb.go.ui.personalroutes.routes.actions.ChangeCarNumber
import ru.wb.go.ui.personalroutes.routes.actions.ReturnBack
import ru.wb.go.ui.personalroutes.routes.resources.CourierRoutesResourceProvider
import ru.wb.go.ui.personalroutes.routes.state.CourierRoutesUiState

class CourierRoutesViewModel(
    internal val carInfoUseCase: CarInfoUseCase,
    private val routesInteractor: PersonalRoutesInteractor,
    private val userManager: UserManager,
    private val selectedCountryUseCase: GetSelectedCountryUseCase,
    internal val resourceProvider: CourierRoutesResourceProvider,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
    errorValidationDelegate: ErrorValidationDelegate
) : StatefulViewModel<CourierRoutesUiState>(
    initialState = CourierRoutesUiState(),
    errorDelegate = errorValidationDelegate,
    yandexLogUseCaseDelegate = yandexLogUseCaseDelegate
) {
    /**
     * Read once when the view model is built, so later changes in the user manager are not seen by
     * onBackPressed or orderType.
     */
    private val deliveryType: String = userManager.getDeliveryType()
    init {
        initData()
    }

    private fun initData() {
        viewModelScope.launch {
            // The returned Job is not joined here, so the car number may be shown before the
            // routes finish loading.
            fetchRoutes()
            val carNum = carInfoUseCase.carInfo().carNumber
            updateState {
                copy(
                    carNumber = if (carNum.isEmpty()) resourceProvider.getEmptyCarNumberMsg()
                    else {
                        // An empty number shows the empty-number message in red with the
                        // body-medium style. Otherwise it is formatted with the Russian flag taken
                        // from the selected country.
                        CarNumberUtils(carInfoUseCase.carInfo().carNumber,
                            countryType() == CountryTypeModel.RU
                        ).fullNumber()
                    },
                    carNumberTextColor =
                    if (carNum.isEmpty()) R.color.basicRed else R.color.labelPrimary,
                    carNumberTextStyle =
                    if (carNum.isEmpty()) R.style.TextAppearance_Material3_BodyMedium
                    else R.style.TextAppearance_Material3_TitleLarge
                )
            }
        }
    }

    /**
     * Exceptions thrown inside the job go to performErrorValidation instead of cancelling the
     * caller.
     */
    suspend fun fetchRoutes(): Job = viewModelScope.launchJob(catchBlock = { performErrorValidation(it) }) {
        val labels = resourceProvider.getLabels()
        val routes = routesInteractor.getEnabledRouteTypes()

        // Each route's position indexes the label list, so labels must cover every position. For
        // example, positions 0 and 2 take labels[0] and labels[2].
        val labelList = routes.map { labels[it.position] }
        
        // The state is only updated when the route list changed, which avoids re-emitting
        // identical state.
        if (state.types != routes ){
            updateState { copy(labels = labelList, types = routes ) }
        }
    }

    /**
     * Read anew on each call, so a country change affects the next formatting.
     */
    fun countryType() = selectedCountryUseCase().type

    fun onChangeCarNumberClick() {
        sendNavigationAction(
            ChangeCarNumber(
                carInfoUseCase.carInfo()
            )
        )
    }

    fun setCarNumber(carNumber: CarInfo) {
        viewModelScope.launch {
            try {
                // The number is saved on the server first. The local copy is written only when the
                // response is successful.
                val response = carInfoUseCase.saveCarNumber(carNumber)
                sendYaSingleLog(screenTAG, "SaveCarNumber: $carNumber")
                if (response.isSuccessful) {
                    userManager.saveCarNumber(carNumber)
                    updateCarNumber(carNumber.carNumber)
                } else {
                    // The error body is parsed into ErrorResponse. Its code becomes the dialog
                    // message and its message becomes the title.
                    val gson = Gson()
                    val apiError = gson.fromJson(
                        response.errorBody()?.charStream(),
                        ErrorResponse::class.java
                    )
                    _baseError.value = BaseError(
                        message = apiError.error.code,
                        title = apiError.error.message,
                        buttonText = resourceProvider()?.getOkButton(),
                        type = DialogInfoStyle.ERROR
                    )
                }
            } catch (exception: Exception) {
                // Exceptions thrown while saving or parsing go through the shared error handling.
                performErrorValidation(exception)
            }
        }
    }

    /**
     * carNum only decides the empty case. The formatted text is read again from
     * carInfoUseCase.carInfo().
     */
    private fun updateCarNumber(carNum: String) {
        updateState {
            copy(
                carNumber =
                    if (carNum.isEmpty()) resourceProvider.getEmptyCarNumberMsg()
                    else {
                        CarNumberUtils(
                            carInfoUseCase.carInfo().carNumber,
                            countryType() == CountryTypeModel.RU
                        ).fullNumber()
                    },
                carNumberTextColor =
                    if (carNum.isEmpty()) R.color.basicRed else R.color.labelPrimary,
                carNumberTextStyle =
                    if (carNum.isEmpty()) R.style.TextAppearance_Material3_BodyMedium
                    else R.style.TextAppearance_Material3_TitleLarge
            )
        }
    }

    fun onBackPressed() {
        sendNavigationAction(ReturnBack(deliveryType))
    }

    fun handleQueueState(isActive: Boolean) {
        sendNavigationAction(BlockScreen(isActive))
    }

    /**
     * "box" maps to the Trbx code; every other delivery type maps to Mgtm.
     */
    fun orderType() = if (deliveryType == "box") OrderTypes.Trbx.typeCode else OrderTypes.Mgtm.typeCode
}
