/*
 * Drives a car-type picker: it builds the selectable list from a car's stored volume, remembers
 * the tapped type and, on confirm, merges that type's capacity into the user's car info. Complete
 * car info is saved locally in continue mode, sent to the server when the changed flag is set, or
 * passed on unchanged; incomplete info is saved locally and the user is sent to number entry.
 * Results reach the view as navigation actions, with loader events around the server call and
 * failures shown through the base error state.
 */
package ru.wb.go.ui.courierwarehouses.cartypes

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.launch
import ru.wb.go.R
import ru.wb.go.core.domain.courierwarehouses.model.CarTypeModel
import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.domain.usecase.CarInfoUseCase
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.CarInfo
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.network.api.refreshtoken.ErrorResponse
import ru.wb.go.core.ui.base.BaseError
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.SingleLiveEvent
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.ui.courierorders.CarInfoState
import ru.wb.go.core.ui.dialogs.DialogInfoStyle
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.ui.courierwarehouses.cartypes.navigation.CarTypesNavigateState

class CarTypesViewModel(
    private val carInfoUseCase: CarInfoUseCase,
    private val userManager: UserManager,
    private val selectedCountryUseCase: GetSelectedCountryUseCase,
    errorValidationDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<Unit>(Unit, errorValidationDelegate, yandexLogUseCaseDelegate) {

    /**
     * Selection used until a list item is tapped or getCarTypeModelsAndSelectedItem finds a match;
     * it uses the same GAZEL capacity the list falls back to.
     */
    private var currentCarType: CarTypeModel = CarTypeModel(
        -1,
        CarInfoState.CarTypeId.GAZEL.value,
        R.string.car_type_van_name,
        R.string.car_type_van_capacity,
        R.drawable.car_type_van
    )

    fun countryType(): CountryTypeModel {
        return selectedCountryUseCase().type
    }

    fun updateCarNumberView() {
        viewModelScope.launch {
            sendNavigationAction(
                CarTypesNavigateState.SetCarNumberFormated(
                    CarInfoState.carNumberFormat(carInfoUseCase.carInfo(), countryType())
                )
            )
        }
    }

    fun onCarTypeListClick(model: CarTypeModel) {
        currentCarType = model
        carInfoUseCase.setCarInfoWasChangedFlag(true)
    }

    fun onConfirmOrContinueBtnClick(continueMode: Boolean) {
        // Only the volume comes from the picker; number and mark come from the user's stored car
        // info, so choosing a type alone never fills them.
        val carInfo = userManager.carInfo().copy(volumeML = currentCarType.capacityType)

        if (carInfo.carNumber.isNotEmpty() && carInfo.carMark.isNotEmpty()) {
            if (continueMode) {
                userManager.saveCarNumber(carInfo)
                sendNavigationAction(CarTypesNavigateState.NavigationToCloseCarTypeDialog(carInfo))
            } else if (carInfoUseCase.getCarInfoWasChangedFlag()) {
                saveCarNumberToServer(carInfo) {
                    sendNavigationAction(CarTypesNavigateState.NavigationToCloseCarTypeDialog(carInfo))
                }
            } else {
                sendNavigationAction(CarTypesNavigateState.NavigationToCloseCarTypeDialog(carInfo))
            }
        } else {
            // The chosen volume is stored before the user goes to number entry, and the flag is
            // raised so the next non-continue confirm saves to the server.
            userManager.saveCarNumber(carInfo)
            onCarNumberClick()
            carInfoUseCase.setCarInfoWasChangedFlag(true)
        }
    }

    fun onCarNumberClick() {
        sendNavigationAction(CarTypesNavigateState.NavigationChangeCarNumber(userManager.carInfo()))
    }

    fun saveCarNumberToServer(carNumber: CarInfo, onSuccess: () -> Unit) {
        viewModelScope.launch {
            try {
                setLoader(WaitLoader.Wait)
                val response = carInfoUseCase.saveCarNumber(carNumber)
                sendYaSingleLog(screenTAG, "SaveCarNumber: $carNumber")
                setLoader(WaitLoader.Complete)
                // Local storage is updated only after the server accepts, and clearing the flag
                // makes the next confirm skip the server call.
                if (response.isSuccessful) {
                    userManager.saveCarNumber(carNumber)
                    carInfoUseCase.setCarInfoWasChangedFlag(false)
                    onSuccess()
                    return@launch
                }
                // A failed response's error body is parsed as ErrorResponse, and its code and
                // message become the dialog title and text.
                val error = Gson().fromJson(
                    response.errorBody()?.charStream(),
                    ErrorResponse::class.java
                )
                _baseError.value = BaseError(
                    title = error.error.code,
                    message = error.error.message,
                    buttonText = resourceProvider()?.getOkButton(),
                    type = DialogInfoStyle.ERROR
                )
            } catch (e: Exception) {
                // Exceptions thrown by the call or the parsing end up here, so the loader is
                // closed before the shared error handling runs.
                setLoader(WaitLoader.Complete)
                performErrorValidation(e)
            }
        }
    }

    fun getCarTypeModelsAndSelectedItem(carInfo: CarInfo?): MutableList<CarTypeModel> {
        // A null car info and a volume of 0 both select GAZEL; for example, volumeML 0 marks the
        // entry whose capacityType is the GAZEL id.
        val carType = if (carInfo != null) {
            if (carInfo.volumeML == 0) {
                CarInfoState.CarTypeId.GAZEL.value
            } else {
                carInfo.volumeML
            }
        } else {
            CarInfoState.CarTypeId.GAZEL.value
        }
        val carTypeModels: List<CarTypeModel> =
            CarTypesFragmentBottomSheet.carTypeModel.map {
                it.copy(isSelected = it.capacityType == carType)
            }
        // If no capacity matches, first throws; the error is only logged, currentCarType keeps its
        // earlier value and the returned list has no selected item.
        try {
            currentCarType = carTypeModels.first { item -> item.isSelected }
        } catch (e: Exception) {
            sendYaErrorLog(screenTAG, e)
        }

        return carTypeModels.toMutableList()
    }

    //===============================Loader==========================================
    val waitLoader = SingleLiveEvent<WaitLoader>()
    /**
     * postValue lets the loader state be set from any thread.
     */
    private fun setLoader(loaderState: WaitLoader) = waitLoader.postValue(loaderState)
    //===============================================================================

}
