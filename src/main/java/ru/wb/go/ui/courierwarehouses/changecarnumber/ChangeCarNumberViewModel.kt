/*
 * Holds no screen state of its own (its state type is Unit) and only exposes the type of the
 * country that the selected-country use case returns.
 */
package ru.wb.go.ui.courierwarehouses.changecarnumber

import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel

class ChangeCarNumberViewModel(
    private val countryUseCase : GetSelectedCountryUseCase,
    errorDelegate         : ErrorValidationDelegate,
    yandexLogUseCaseDelegate : YandexLogUseCaseDelegate
) : StatefulViewModel<Unit>(Unit, errorDelegate, yandexLogUseCaseDelegate ) {

    /**
     * Invokes the use case on every call rather than caching it, so no value is kept between
     * calls.
     */
    fun countryType() : CountryTypeModel = countryUseCase().type
}
