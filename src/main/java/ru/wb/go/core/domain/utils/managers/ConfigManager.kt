package ru.wb.go.core.domain.utils.managers

import ru.wb.go.core.domain.selectcountry.CountryTypeModel

/**
 * Адреса серверов из конфигурации приложения; без страны берётся последняя выбранная.
 */
interface ConfigManager {
    fun readAppBaseUrlServer(): String

    fun readAppBaseUrlServer(countryType: CountryTypeModel): String

    fun readAuthBaseUrlServer(): String

    fun readAuthBaseUrlServer(countryType: CountryTypeModel): String

    fun updateConfigFor(countryType: CountryTypeModel)
}
