package ru.wb.go.core.domain.selectcountry

import android.content.SharedPreferences
import com.google.gson.Gson
import ru.wb.go.core.domain.R

class CountryLocalDataSource(private val sharedPreferences: SharedPreferences) {

    companion object {
        const val COUNTRY_KEY = "country_model"
    }

    /**
     * Each list is built once on first use and shares the same CountryModel instances.
     */
    private val countryList: List<CountryModel> by lazy { listOf(Russia, AM) }

    private val addingDriversCountryList: List<CountryModel> by lazy {
        listOf(
            Russia, KZ, BY
        )
    }

    private val authCountryList: List<CountryModel> by lazy {
        listOf(AM, BY, KZ, Russia)
    }

    fun getDefaultCountryList() = countryList
    fun getDriversCountryList() = addingDriversCountryList
    fun getAuthList() = authCountryList

    /**
     * Any exception while parsing the stored JSON falls back to Russia, so a corrupt saved value
     * never reaches callers as an error.
     */
    fun getSelectedCountry(): CountryModel {
        return try {
            Gson().fromJson(
                sharedPreferences.getString(COUNTRY_KEY, null),
                CountryModel::class.java
            )
        } catch (e: Exception) {
            return Russia
        }

    }

    fun saveSelectedCountry(countryModel: CountryModel): Boolean {
        val editor = sharedPreferences.edit()
        editor.putString(COUNTRY_KEY, Gson().toJson(countryModel))
        // commit() writes synchronously and returns whether the write succeeded. Avoid calling it
        // from the main thread.
        return editor.commit()
    }
}

private val Russia = CountryModel(
    title = "Россия",
    titleEN = "Russia",
    prefix = "+7",
    icon = R.drawable.ic_flag_russia,
    needShowCountryAdditionalScreens = false,
    countryType = CountryTypeModel.RU,
    addingDriverCountryType = CountryAddingDriverTypeModel.RU
)

/**
 * AM sets no addingDriverCountryType and is left out of addingDriversCountryList.
 */
private val AM = CountryModel(
    title = "Армения",
    titleEN = "Armenia",
    prefix = "+374",
    icon = R.drawable.ic_flag_armenia,
    needShowCountryAdditionalScreens = false,
    countryType = CountryTypeModel.AM
)

/**
 * KZ uses prefix "+7" and countryType RU, the same as Russia, so only title, icon and
 * addingDriverCountryType tell them apart.
 */
private val KZ = CountryModel(
    title = "Казахстан",
    titleEN = "Kazakhstan",
    prefix = "+7",
    icon = R.drawable.ic_flag_kazakhstan,
    needShowCountryAdditionalScreens = false,
    countryType = CountryTypeModel.RU,
    addingDriverCountryType = CountryAddingDriverTypeModel.KZ
)

/**
 * BY also uses countryType RU even though its prefix differs.
 */
private val BY = CountryModel(
    title = "Белоруссия",
    titleEN = "Belarus",
    prefix = "+375",
    icon = R.drawable.ic_flag_belarus,
    needShowCountryAdditionalScreens = false,
    countryType = CountryTypeModel.RU,
    addingDriverCountryType = CountryAddingDriverTypeModel.BY
)
