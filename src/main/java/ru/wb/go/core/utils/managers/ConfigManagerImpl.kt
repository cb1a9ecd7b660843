/*
 * Resolves the app and auth server base URLs for a country from a config that is built once at
 * construction, taking the first entry of that country's server list. The current country is a
 * constant name stored through SharedWorker under CONFIG_COUNTRY, with RU as the default.
 * updateConfigFor only rewrites that name, so later calls without an argument follow it.
 */
package ru.wb.go.core.utils.managers

import ru.wb.go.core.domain.config.KeyValueDao
import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.domain.utils.managers.ConfigManager
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.utils.reader.ConfigReader

class ConfigManagerImpl(
    configReader: ConfigReader,
    private val sharedWorker: SharedWorker,
) : ConfigManager {

    private val config = configReader.build()

    override fun readAppBaseUrlServer(): String = readAppBaseUrlServer(currentCountry())

    override fun readAppBaseUrlServer(countryType: CountryTypeModel): String = when (countryType) {
        CountryTypeModel.RU -> config.appServersRu
        CountryTypeModel.AM -> config.appServersAm
    }.firstUrl()

    override fun readAuthBaseUrlServer(): String = readAuthBaseUrlServer(currentCountry())

    override fun readAuthBaseUrlServer(countryType: CountryTypeModel): String = when (countryType) {
        CountryTypeModel.RU -> config.authServersRu
        CountryTypeModel.AM -> config.authServersAm
    }.firstUrl()

    override fun updateConfigFor(countryType: CountryTypeModel) {
        sharedWorker.save(COUNTRY_KEY, countryType.name)
    }

    /**
     * valueOf throws IllegalArgumentException if the stored name matches no CountryTypeModel
     * constant.
     */
    private fun currentCountry(): CountryTypeModel =
        CountryTypeModel.valueOf(sharedWorker.load(COUNTRY_KEY, CountryTypeModel.RU.name))

    /**
     * first() throws NoSuchElementException on an empty server list.
     */
    private fun List<KeyValueDao>.firstUrl(): String = first().value

    private companion object {
        const val COUNTRY_KEY = "CONFIG_COUNTRY"
    }
}
