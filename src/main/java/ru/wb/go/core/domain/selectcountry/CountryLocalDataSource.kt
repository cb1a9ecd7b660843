/*
 * Supplies fixed country lists for different screens and persists the selected country as JSON in
 * SharedPreferences. The country models are private file-level values shared by every list, and
 * each list is built lazily on first use per instance. Reading the selection falls back to Russia
 * when nothing valid is stored.
 */
package ru.wb.go.core.domain.selectcountry

import android.content.SharedPreferences
import com.google.gson.Gson
import ru.wb.go.core.domain.R

class CountryLocalDataSource(private val sharedPreferences: SharedPreferences) {

    companion object {
        const val COUNTRY_KEY = "country_model"
    }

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
     * No saved value, or any exception while parsing the stored JSON, falls back to Russia, so a
     * missing or corrupt saved value never reaches callers as null or an error.
     */
    fun getSelectedCountry(): CountryModel {
        return try {
            // Gson returns null for a null JSON string, which is how a missing key reaches the
            // elvis fallback.
            Gson().fromJson(
                sharedPreferences.getString(COUNTRY_KEY, null),
                CountryModel::class.java
            ) ?: Russia
        } catch (e: Exception) {
            return Russia
        }

    }

    fun saveSelectedCountry(countryModel: CountryModel): Boolean {
        val editor = sharedPreferences.edit()
        editor.putString(COUNTRY_KEY, Gson().toJson(countryModel))
        // commit writes synchronously and returns whether the write succeeded, which becomes this
        // method's result.
        return editor.commit()
    }
}

private val Russia = CountryModel(
    countryTitle = "Россия",
    countryTitleGlobal = "Russia",
    countryCode = "+7",
    countryFlags = R.drawable.ic_flag_russia,
    selected = false,
    type = CountryTypeModel.RU,
    typeAddingDriver = CountryAddingDriverTypeModel.RU
)

/**
 * Sets no typeAddingDriver and appears only in countryList and authCountryList, not in the
 * driver-adding list.
 */
private val AM = CountryModel(
    countryTitle = "Армения",
    countryTitleGlobal = "Armenia",
    countryCode = "+374",
    countryFlags = R.drawable.ic_flag_armenia,
    selected = false,
    type = CountryTypeModel.AM
)

/**
 * Shares country code and type with Russia; only the titles, flag and typeAddingDriver tell them
 * apart.
 */
private val KZ = CountryModel(
    countryTitle = "Казахстан",
    countryTitleGlobal = "Kazakhstan",
    countryCode = "+7",
    countryFlags = R.drawable.ic_flag_kazakhstan,
    selected = false,
    type = CountryTypeModel.RU,
    typeAddingDriver = CountryAddingDriverTypeModel.KZ
)

private val BY = CountryModel(
    countryTitle = "Белоруссия",
    countryTitleGlobal = "Belarus",
    countryCode = "+375",
    countryFlags = R.drawable.ic_flag_belarus,
    selected = false,
    type = CountryTypeModel.RU,
    typeAddingDriver = CountryAddingDriverTypeModel.BY
)
