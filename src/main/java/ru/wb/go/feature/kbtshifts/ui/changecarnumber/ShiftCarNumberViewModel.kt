/*
 * Gives the car-number dialog the currently selected country type through
 * GetSelectedCountryUseCase; it holds no state of its own, passing Unit as its StatefulViewModel
 * state.
 */
package ru.wb.go.feature.kbtshifts.ui.changecarnumber

import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel

class ShiftCarNumberViewModel(
    private val countryUseCase: GetSelectedCountryUseCase,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<Unit>(Unit, errorDelegate, yandexLogUseCaseDelegate) {

    /**
     * Calls the use case again on every read, so each call in setupUI and each confirm click sees
     * the current selection.
     */
    fun countryType(): CountryTypeModel = countryUseCase().type

}
