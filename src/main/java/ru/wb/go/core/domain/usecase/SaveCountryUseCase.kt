/*
 * Saves the chosen country and, only when the save succeeds, publishes its type to a state flow
 * and updates the config for it. A failed save leaves both the flow and the config unchanged.
 */
package ru.wb.go.core.domain.usecase

import kotlinx.coroutines.flow.MutableStateFlow

import ru.wb.go.core.domain.selectcountry.CountryModel
import ru.wb.go.core.domain.selectcountry.CountryRepository
import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.domain.utils.managers.ConfigManager

class SaveCountryUseCase(
    private val countryRepository: CountryRepository,
    private val configManager: ConfigManager,
) {
    private val _countryTypeFlow = MutableStateFlow<CountryTypeModel?>(null)

    /**
     * Holds null until the first successful save on this instance.
     */
    val countryTypeFlow = _countryTypeFlow

    operator fun invoke(countryModel: CountryModel): Boolean {
        val result = countryRepository.saveCountry(countryModel)
        if (result) {
            _countryTypeFlow.value = countryModel.type
            configManager.updateConfigFor(countryModel.type)
        }
        return result
    }
}
